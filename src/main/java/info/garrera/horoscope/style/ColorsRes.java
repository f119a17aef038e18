/*
 * Defines the app's theme colors as fixed opaque values, and builds a table of named color themes
 * from them at class load.
 */
package info.garrera.horoscope.style;

import android.graphics.Color;

import java.util.Hashtable;

public class ColorsRes 
{
	/**
	 * Index 0, RANDOM, has no entry in themes; codes 1 to 4 match the theme keys, and Theme picks
	 * a random one by adding 1 to its draw.
	 */
	public static String[] themeCodes = { "RANDOM", "DEFAULT", "BLUE", "GREEN", "PURPLE" };
	public static int c_RED = Color.argb(255, 183, 35, 35);
	public static int c_BLUE = Color.argb(255, 0, 174, 239);
	public static int c_GREEN = Color.argb(255, 55, 179, 74);
	public static int c_PURPLE = Color.argb(255, 229, 0, 213);
	public static int c_ROSE = Color.argb(255, 244, 118, 148);
	public static int c_ORANGE = Color.argb(255, 255, 105, 0);
	/**
	 * Static fields initialize in textual order, so the colors above must stay declared before
	 * this line, or every theme would hold color 0.
	 */
	public static Hashtable<String, DHColor> themes = initializeColorThemes();
		
	private static Hashtable<String, DHColor> initializeColorThemes() 
	{
		Hashtable<String, DHColor> _themes = new Hashtable<String, DHColor>();
		_themes.put("DEFAULT", new DHColor("DEFAULT", "Red", c_RED));
		_themes.put("BLUE", new DHColor("BLUE", "Ice Blue", c_BLUE));
		_themes.put("GREEN", new DHColor("GREEN", "Light Green", c_GREEN));
		_themes.put("PURPLE", new DHColor("PURPLE", "Ulra Violet", c_PURPLE));
		return _themes;
	}
}
