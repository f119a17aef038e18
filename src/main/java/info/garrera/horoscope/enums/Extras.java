/*
 * Holds a namespaced string key under which a Chinese year value is stored and read back.
 */
package info.garrera.horoscope.enums;

public class Extras {
	public static final String CHINESE_YEAR = "horoscope.chinese.year";
}
