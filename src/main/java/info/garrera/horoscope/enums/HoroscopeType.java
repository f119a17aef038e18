/*
 * Integer codes that tell zodiac and Chinese horoscopes apart, kept as plain constants rather than
 * an enum.
 */
package info.garrera.horoscope.enums;

public class HoroscopeType {
	public static final int ZODIACAL = 1;
	public static final int CHINESE = 2;
}
