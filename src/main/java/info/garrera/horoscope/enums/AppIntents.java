/*
 * Groups integer constants under horoscope feature names; the values are distinct but not
 * sequential, so none can be derived from another.
 */
package info.garrera.horoscope.enums;

public class AppIntents {
	public static final int CHINESE_2011 = 18;
	public static final int CHINESE_2010 = 16;
	public static final int CHINESE_COMPATIBILITY = 17;
	public static final int DRUID_HOROSCOPE = 32;
	public static final int ZODIAC_COMPATIBILITY = 0;
}
