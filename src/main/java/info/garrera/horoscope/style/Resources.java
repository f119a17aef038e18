/*
 * Holds the static sign-name lists for each horoscope system and a table of named font sizes
 * scaled from one base size. getSignIcons picks a sign list by horoscope type and builds one icon
 * per sign from it. The chosen list is kept in shared static state, so each call depends on what
 * earlier calls selected.
 */
package info.garrera.horoscope.style;

import android.content.Context;

import info.garrera.horoscope.UI.element.SignIcon;
import info.garrera.horoscope.enums.HoroscopeType;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;

public class Resources 
{	
	public static final String chineseAssetPrefix = "chinese";
	/**
	 * Set only by getSignIcons and kept between calls; it stays null until a call passes ZODIACAL
	 * or CHINESE.
	 */
	private static String[] _signsInUse;
	public static final String[] _zodiacSignList = { 				"Aries", "Taurus", "Gemini",
																	"Cancer", "Leo", "Virgo",
																	"Libra", "Scorpio", "Sagittarius",
																	"Capricorn", "Aquarius", "Pisces"
	};
	public static final String[] _chineseSignList = { 				"Rat", "Ox", "Tiger", "Rabbit", 
																	"Dragon", "Snake", "Horse", 
																	"Ram", "Monkey", "Rooster", 
																	"Dog", "Pig"
	};
	public static final String[] _druidSignList = { 				"apple", "ash", "beech", "birch", 
																	"cedar", "chestnut", "cypress", "elm", 
																	"fig", "fir", "hazel", "hornbeam", 
																	"jasmine", "linden", "maple", "mountain",
																	"nutwood", "oak", "olive", "pine", 
																	"poplar", "willow"
	};
	public static HashMap<String, InputStream> _horoDetails;
			
	// These are some const Font variables
	public static Hashtable<String, Float> fontSizes = initializeFontSizes();
	/**
	 * As a compile-time constant this value is inlined, so the font table built above still sees
	 * 14 even though it initializes first.
	 */
	public static final int DEFAULT_FONT_SIZE = 14;
	
	private static Hashtable<String, Float> initializeFontSizes() 
	{		
		Hashtable<String, Float> _fontsize = new Hashtable<String, Float>();
		// Each size is a double product boxed as Float: TINY is 14 times 0.7, which is 9.8, and
		// HUGE is 14 times 1.4, which is 19.6.
		_fontsize.put("TINY", new Float(Resources.DEFAULT_FONT_SIZE * 0.7));
		_fontsize.put("SMALL", new Float(Resources.DEFAULT_FONT_SIZE * 0.85));
		_fontsize.put("NORMAL", new Float(Resources.DEFAULT_FONT_SIZE));
		_fontsize.put("LARGE", new Float(Resources.DEFAULT_FONT_SIZE * 1.2));
		_fontsize.put("HUGE", new Float(Resources.DEFAULT_FONT_SIZE * 1.4));

		return _fontsize;
	}

	/**
	 * ZODIACAL selects the western zodiac list and CHINESE the Chinese one, giving one icon per sign in list
	 * order. Any other value keeps the list from the previous call.
	 */
	public static SignIcon[] getSignIcons(Context context, int horoscopeType)
	{
		switch (horoscopeType)
		{
		case HoroscopeType.ZODIACAL:
			_signsInUse = _zodiacSignList;
			break;
		case HoroscopeType.CHINESE:
			_signsInUse = _chineseSignList;
			break;
		}
		// If no earlier call chose a list, _signsInUse is still null here and reading its length
		// throws a NullPointerException.
		SignIcon[] iconList = new SignIcon[_signsInUse.length];
		for (int i = 0; i < _signsInUse.length; i++) 
			iconList[i] = new SignIcon(context, _signsInUse[i]);
		return iconList;
	}
	
}
