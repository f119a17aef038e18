package info.garrera.horoscope.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.beldadex.android.utils.StreamUtils;

import info.garrera.horoscope.Horoscope;
import info.garrera.horoscope.activity.GeneralActivity;
import info.garrera.utils.AssetUtil;
import info.garrera.utils.StringUtils;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;

public class Theme 
{
	private static Theme _this;
	private DHColor _currentColor;
	private IconImages _currentIcons;
	final static String themesAssetPrefix = "themes/";
		
	private Theme ()
	{
		_currentColor = getSystemColorTheme();
	}
	
	/**
	 * Created on first use. The constructor reads the color preference at once, so
	 * GeneralActivity.prefHandler must already be set.
	 */
	public static Theme getInstance() 
	{
	    if (_this == null) 
	    	_this = new Theme();
	    return _this;
	}

	private  DHColor getSystemColorTheme() 
	{
		synchronized(this) 
		{
			if (_currentColor == null) 
			{
				// A code missing from themes leaves the color null, so the lookup runs again on
				// the next call.
				String color = GeneralActivity.prefHandler.getColorTheme();
				if (color.compareToIgnoreCase("RANDOM") == 0) 
				{
					// So we have to randomly pick up a color from the color theme list
					Random rand = new Random();
					// nextInt gives 0 to size-1, and plus 1 skips RANDOM. With four themes,
					// indexes 1 to 4 pick DEFAULT through PURPLE.
					int randomChoice = rand.nextInt(ColorsRes.themes.size()) + 1; // Plus 1 because the 0th item is RANDOM
					_currentColor = ColorsRes.themes.get(ColorsRes.themeCodes[randomChoice]);
				}
				else
					_currentColor = ColorsRes.themes.get(color);
			}
			return _currentColor;
		}
	}
	
	/**
	 * Returns the stored preference code, which may be RANDOM. getName gives the resolved theme
	 * instead.
	 */
	public String getCurrent() 
	{
		return Horoscope.prefHandler.getColorTheme();
	}
	
	/**
	 * Retrieve a reference to icon images in the current theme. If the theme does not exist yet (ie. when color themes
	 * have not been loaded into memory), then init and load the icons
	 *
	 * @return			All icon images for the current theme
	 */
	public IconImages getCurrentIcons(Context context) 
	{
		synchronized(this) 
		{
			if (_currentIcons == null) 
				_currentIcons = new IconImages(context);
		
			return _currentIcons;
		}
	}
	
	public Bitmap getIcon(Context context, String id) 
	{
		// If the id is missing, the icon cache is dropped and reloaded once. The result can still
		// be null.
		Bitmap b = getCurrentIcons(context).getIconImages().get(id);
	    if (b == null) 
	    {
	    	_currentIcons = null;
	    	b = getCurrentIcons(context).getIconImages().get(id);
	    }
	    return b;
	 }

	public String getName()
	{
		return getSystemColorTheme().name;
	}

	public int getTextColor()
	{
		return getSystemColorTheme().colorCode;
	}
	
	/**
	 * Clears both caches, so the next access rereads the preference and loads icons from that
	 * theme's folder. A RANDOM preference picks again.
	 */
	public void resetColor()
	{
		_currentColor = null;
		_currentIcons = null;
	}
	
	/**
	 * Represents all the icon images in a theme
	 */
	private class IconImages 
	{
		/**
		 * Map that holds images with their file names (excluding file path)
		 */
		private Hashtable<String, Bitmap> iconImages;
		private Bitmap loadBitMap(Context context, String path) 
		{
			Bitmap bitmap = null;
			InputStream is = AssetUtil.getInputStream(context, path);
			if (is != null) 
			{
				bitmap = BitmapFactory.decodeStream(is);
				StreamUtils.closeQuietly(is);
			}
			return bitmap;
		}

		public IconImages(Context context) 
		{
			this.iconImages = loadIconImages(context, themesAssetPrefix);
		}

		public Hashtable<String, Bitmap> getIconImages() 
		{
			return iconImages;
		}

		private Hashtable<String, Bitmap> loadIconImages(Context context, String imageFilePath) 
		{
			// Icons are read from themes/ plus the theme name and keyed by file name without
			// extension, so a.png in themes/BLUE is stored under a.
			String dir = Theme.getInstance().getName();
			String[] imageFiles = AssetUtil.listFiles(context, imageFilePath + dir);
			Hashtable<String, Bitmap> images = new Hashtable<String, Bitmap>();

			for (int i = 0; i < imageFiles.length; i++) 
			{
				String fileNameWithoutExt = StringUtils.getRidOfExtension(imageFiles[i]);
				Bitmap bitmap = loadBitMap(context, imageFilePath + dir + "/" + imageFiles[i]);
				images.put(fileNameWithoutExt, bitmap);
			}
			return images;
		}
	}
}
