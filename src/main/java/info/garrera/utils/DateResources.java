/*
 * Answers two sign lookups from tables that a static initializer fills once, when the class is
 * first loaded. getChineseSign turns the year into its decimal string, finds that year's entry
 * (1924 to 2043 are listed), lets the entry choose between its two sign names for the given month
 * and day, and lowercases the choice. getDruidSign ignores the year and scans a table of period
 * start dates, returning the name of the last period that starts on or before the given date. The
 * druid scan depends on the start dates being put in ascending order and on druidKeys being taken
 * only after every put.
 */
package info.garrera.utils;

import info.garrera.javame.utils.HashTableStableKeys;
import info.garrera.utils.datesspan.DayMonthComparable;
import info.garrera.utils.datesspan.SeparatorDate;

import java.util.HashMap;
import java.util.Vector;

/**
 * Every member is static, so both tables are shared by all callers and no instance is ever needed.
 */
public class DateResources {

	/**
	 * Maps a year string to an entry holding two sign names with a boundary (month, day) between
	 * them. getChineseSign builds its key with year + "", so keys must look exactly like a plain
	 * int printed in decimal; a key written as "01924" would never be found.
	 */
	public static HashMap<String, SeparatorDate> chineseYears = new HashMap<String, SeparatorDate>();

	/**
	 * Maps each period's start (month, day) to its sign name. Names repeat across the two halves
	 * of the year, for instance "fir" starts on January 2 and again on July 5, but each start date
	 * appears once.
	 */
	public static HashTableStableKeys<DayMonthComparable, String> druidDates;
	/**
	 * Start dates in the order they were put, which getDruidSign reads from the front. A new date
	 * inserted out of ascending order would make the scan stop early and return the wrong period.
	 */
	public static Vector<DayMonthComparable> druidKeys;
	static {
		// add all years dates

		chineseYears.put("1924", new SeparatorDate("Pig",
				new DayMonthComparable(2, 5), "Rat"));
		// Worked example: getChineseSign(1925, 1, 10) looks up the key "1925", and getResult
		// compares January 10 against this entry's January 24 boundary to return either "Rat" or
		// "Ox", lowercased to "rat" or "ox" before it reaches the caller.
		chineseYears.put("1925", new SeparatorDate("Rat",
				new DayMonthComparable(1, 24), "Ox"));
		chineseYears.put("1926", new SeparatorDate("Ox",
				new DayMonthComparable(2, 13), "Tiger"));
		chineseYears.put("1927", new SeparatorDate("Tiger",
				new DayMonthComparable(2, 2), "Rabbit"));
		chineseYears.put("1928", new SeparatorDate("Rabbit",
				new DayMonthComparable(1, 23), "Dragon"));
		chineseYears.put("1929", new SeparatorDate("Dragon",
				new DayMonthComparable(2, 10), "Snake"));
		chineseYears.put("1930", new SeparatorDate("Snake",
				new DayMonthComparable(1, 30), "Horse"));
		chineseYears.put("1931", new SeparatorDate("Horse",
				new DayMonthComparable(2, 17), "Ram"));
		chineseYears.put("1932", new SeparatorDate("Ram",
				new DayMonthComparable(2, 6), "Monkey"));
		chineseYears.put("1933", new SeparatorDate("Monkey",
				new DayMonthComparable(1, 26), "Rooster"));
		chineseYears.put("1934", new SeparatorDate("Rooster",
				new DayMonthComparable(2, 14), "Dog"));
		chineseYears.put("1935", new SeparatorDate("Dog",
				new DayMonthComparable(2, 4), "Pig"));
		chineseYears.put("1936", new SeparatorDate("Pig",
				new DayMonthComparable(1, 24), "Rat"));
		chineseYears.put("1937", new SeparatorDate("Rat",
				new DayMonthComparable(2, 11), "Ox"));
		chineseYears.put("1938", new SeparatorDate("Ox",
				new DayMonthComparable(1, 31), "Tiger"));
		chineseYears.put("1939", new SeparatorDate("Tiger",
				new DayMonthComparable(2, 19), "Rabbit"));
		chineseYears.put("1940", new SeparatorDate("Rabbit",
				new DayMonthComparable(2, 8), "Dragon"));
		chineseYears.put("1941", new SeparatorDate("Dragon",
				new DayMonthComparable(1, 27), "Snake"));
		chineseYears.put("1942", new SeparatorDate("Snake",
				new DayMonthComparable(2, 15), "Horse"));
		chineseYears.put("1943", new SeparatorDate("Horse",
				new DayMonthComparable(2, 5), "Ram"));
		chineseYears.put("1944", new SeparatorDate("Ram",
				new DayMonthComparable(1, 25), "Monkey"));
		chineseYears.put("1945", new SeparatorDate("Monkey",
				new DayMonthComparable(2, 13), "Rooster"));
		chineseYears.put("1946", new SeparatorDate("Rooster",
				new DayMonthComparable(2, 2), "Dog"));
		chineseYears.put("1947", new SeparatorDate("Dog",
				new DayMonthComparable(1, 22), "Pig"));
		chineseYears.put("1948", new SeparatorDate("Pig",
				new DayMonthComparable(2, 10), "Rat"));
		chineseYears.put("1949", new SeparatorDate("Rat",
				new DayMonthComparable(1, 29), "Ox"));
		chineseYears.put("1950", new SeparatorDate("Ox",
				new DayMonthComparable(2, 17), "Tiger"));
		chineseYears.put("1951", new SeparatorDate("Tiger",
				new DayMonthComparable(2, 6), "Rabbit"));
		chineseYears.put("1952", new SeparatorDate("Rabbit",
				new DayMonthComparable(1, 27), "Dragon"));
		chineseYears.put("1953", new SeparatorDate("Dragon",
				new DayMonthComparable(2, 14), "Snake"));
		chineseYears.put("1954", new SeparatorDate("Snake",
				new DayMonthComparable(2, 3), "Horse"));
		chineseYears.put("1955", new SeparatorDate("Horse",
				new DayMonthComparable(1, 24), "Ram"));
		chineseYears.put("1956", new SeparatorDate("Ram",
				new DayMonthComparable(2, 12), "Monkey"));
		chineseYears.put("1957", new SeparatorDate("Monkey",
				new DayMonthComparable(1, 31), "Rooster"));
		chineseYears.put("1958", new SeparatorDate("Rooster",
				new DayMonthComparable(2, 18), "Dog"));
		chineseYears.put("1959", new SeparatorDate("Dog",
				new DayMonthComparable(2, 8), "Pig"));
		chineseYears.put("1960", new SeparatorDate("Pig",
				new DayMonthComparable(1, 28), "Rat"));
		chineseYears.put("1961", new SeparatorDate("Rat",
				new DayMonthComparable(2, 15), "Ox"));
		chineseYears.put("1962", new SeparatorDate("Ox",
				new DayMonthComparable(2, 5), "Tiger"));
		chineseYears.put("1963", new SeparatorDate("Tiger",
				new DayMonthComparable(1, 25), "Rabbit"));
		chineseYears.put("1964", new SeparatorDate("Rabbit",
				new DayMonthComparable(2, 13), "Dragon"));
		chineseYears.put("1965", new SeparatorDate("Dragon",
				new DayMonthComparable(2, 2), "Snake"));
		chineseYears.put("1966", new SeparatorDate("Snake",
				new DayMonthComparable(1, 21), "Horse"));
		chineseYears.put("1967", new SeparatorDate("Horse",
				new DayMonthComparable(2, 9), "Ram"));
		chineseYears.put("1968", new SeparatorDate("Ram",
				new DayMonthComparable(1, 30), "Monkey"));
		chineseYears.put("1969", new SeparatorDate("Monkey",
				new DayMonthComparable(2, 17), "Rooster"));
		chineseYears.put("1970", new SeparatorDate("Rooster",
				new DayMonthComparable(2, 6), "Dog"));
		chineseYears.put("1971", new SeparatorDate("Dog",
				new DayMonthComparable(1, 27), "Pig"));
		chineseYears.put("1972", new SeparatorDate("Pig",
				new DayMonthComparable(2, 15), "Rat"));
		chineseYears.put("1973", new SeparatorDate("Rat",
				new DayMonthComparable(2, 3), "Ox"));
		chineseYears.put("1974", new SeparatorDate("Ox",
				new DayMonthComparable(1, 23), "Tiger"));
		chineseYears.put("1975", new SeparatorDate("Tiger",
				new DayMonthComparable(2, 11), "Rabbit"));
		chineseYears.put("1976", new SeparatorDate("Rabbit",
				new DayMonthComparable(1, 31), "Dragon"));
		chineseYears.put("1977", new SeparatorDate("Dragon",
				new DayMonthComparable(2, 18), "Snake"));
		chineseYears.put("1978", new SeparatorDate("Snake",
				new DayMonthComparable(2, 7), "Horse"));
		chineseYears.put("1979", new SeparatorDate("Horse",
				new DayMonthComparable(1, 28), "Ram"));
		chineseYears.put("1980", new SeparatorDate("Ram",
				new DayMonthComparable(2, 16), "Monkey"));
		chineseYears.put("1981", new SeparatorDate("Monkey",
				new DayMonthComparable(2, 5), "Rooster"));
		chineseYears.put("1982", new SeparatorDate("Rooster",
				new DayMonthComparable(1, 25), "Dog"));
		chineseYears.put("1983", new SeparatorDate("Dog",
				new DayMonthComparable(2, 13), "Pig"));
		chineseYears.put("1984", new SeparatorDate("Pig", new DayMonthComparable(
				2, 2), "Rat"));
		chineseYears.put("1985", new SeparatorDate("Rat", new DayMonthComparable(
				2, 20), "Ox"));
		chineseYears.put("1986", new SeparatorDate("Ox", new DayMonthComparable(
				2, 9), "Tiger"));
		chineseYears.put("1987", new SeparatorDate("Tiger",
				new DayMonthComparable(1, 29), "Rabbit"));
		chineseYears.put("1988", new SeparatorDate("Rabbit",
				new DayMonthComparable(2, 17), "Dragon"));
		chineseYears.put("1989", new SeparatorDate("Dragon",
				new DayMonthComparable(2, 6), "Snake"));
		chineseYears.put("1990", new SeparatorDate("Snake",
				new DayMonthComparable(1, 27), "Horse"));
		chineseYears.put("1991", new SeparatorDate("Horse",
				new DayMonthComparable(2, 15), "Ram"));
		chineseYears.put("1992", new SeparatorDate("Ram", new DayMonthComparable(
				2, 4), "Monkey"));
		chineseYears.put("1993", new SeparatorDate("Monkey",
				new DayMonthComparable(1, 23), "Rooster"));
		chineseYears.put("1994", new SeparatorDate("Rooster",
				new DayMonthComparable(2, 10), "Dog"));
		chineseYears.put("1995", new SeparatorDate("Dog",
				new DayMonthComparable(1, 31), "Pig"));
		chineseYears.put("1996", new SeparatorDate("Pig",
				new DayMonthComparable(2, 19), "Rat"));
		chineseYears.put("1997", new SeparatorDate("Rat", new DayMonthComparable(
				2, 7), "Ox"));
		chineseYears.put("1998", new SeparatorDate("Ox", new DayMonthComparable(
				1, 28), "Tiger"));
		chineseYears.put("1999", new SeparatorDate("Tiger",
				new DayMonthComparable(2, 16), "Rabbit"));
		chineseYears.put("2000", new SeparatorDate("Rabbit",
				new DayMonthComparable(2, 5), "Dragon"));
		chineseYears.put("2001", new SeparatorDate("Dragon",
				new DayMonthComparable(1, 24), "Snake"));
		chineseYears.put("2002", new SeparatorDate("Snake",
				new DayMonthComparable(2, 12), "Horse"));
		chineseYears.put("2003", new SeparatorDate("Horse",
				new DayMonthComparable(2, 1), "Ram"));
		chineseYears.put("2004", new SeparatorDate("Ram", new DayMonthComparable(
				1, 22), "Monkey"));
		chineseYears.put("2005", new SeparatorDate("Monkey",
				new DayMonthComparable(2, 9), "Rooster"));
		chineseYears.put("2006", new SeparatorDate("Rooster",
				new DayMonthComparable(1, 29), "Dog"));
		chineseYears.put("2007", new SeparatorDate("Dog",
				new DayMonthComparable(2, 18), "Pig"));
		chineseYears.put("2008", new SeparatorDate("Pig", new DayMonthComparable(
				2, 7), "Rat"));
		chineseYears.put("2009", new SeparatorDate("Rat", new DayMonthComparable(
				1, 26), "Ox"));
		chineseYears.put("2010", new SeparatorDate("Ox", new DayMonthComparable(
				2, 14), "Tiger"));
		chineseYears.put("2011", new SeparatorDate("Tiger",
				new DayMonthComparable(2, 3), "Rabbit"));
		chineseYears.put("2012", new SeparatorDate("Rabbit",
				new DayMonthComparable(1, 23), "Dragon"));
		chineseYears.put("2013", new SeparatorDate("Dragon",
				new DayMonthComparable(2, 10), "Snake"));
		chineseYears.put("2014", new SeparatorDate("Snake",
				new DayMonthComparable(1, 31), "Horse"));
		chineseYears.put("2015", new SeparatorDate("Horse",
				new DayMonthComparable(2, 19), "Ram"));
		chineseYears.put("2016", new SeparatorDate("Ram",
				new DayMonthComparable(2, 8), "Monkey"));
		chineseYears.put("2017", new SeparatorDate("Monkey",
				new DayMonthComparable(1, 28), "Rooster"));
		chineseYears.put("2018", new SeparatorDate("Rooster",
				new DayMonthComparable(2, 16), "Dog"));
		chineseYears.put("2019", new SeparatorDate("Dog",
				new DayMonthComparable(2, 5), "Pig"));
		chineseYears.put("2020", new SeparatorDate("Pig", new DayMonthComparable(
				1, 25), "Rat"));
		chineseYears.put("2021", new SeparatorDate("Rat", new DayMonthComparable(
				2, 12), "Ox"));
		chineseYears.put("2022", new SeparatorDate("Ox", new DayMonthComparable(
				2, 1), "Tiger"));
		chineseYears.put("2023", new SeparatorDate("Tiger",
				new DayMonthComparable(1, 22), "Rabbit"));
		chineseYears.put("2024", new SeparatorDate("Rabbit",
				new DayMonthComparable(2, 10), "Dragon"));
		chineseYears.put("2025", new SeparatorDate("Dragon",
				new DayMonthComparable(1, 29), "Snake"));
		chineseYears.put("2026", new SeparatorDate("Snake",
				new DayMonthComparable(2, 17), "Horse"));
		chineseYears.put("2027", new SeparatorDate("Horse",
				new DayMonthComparable(2, 6), "Ram"));
		chineseYears.put("2028", new SeparatorDate("Ram", new DayMonthComparable(
				1, 26), "Monkey"));
		chineseYears.put("2029", new SeparatorDate("Monkey",
				new DayMonthComparable(2, 13), "Rooster"));
		chineseYears.put("2030", new SeparatorDate("Rooster",
				new DayMonthComparable(2, 3), "Dog"));
		chineseYears.put("2031", new SeparatorDate("Dog",
				new DayMonthComparable(1, 23), "Pig"));
		chineseYears.put("2032", new SeparatorDate("Pig", new DayMonthComparable(
				2, 11), "Rat"));
		chineseYears.put("2033", new SeparatorDate("Rat", new DayMonthComparable(
				1, 31), "Ox"));
		chineseYears.put("2034", new SeparatorDate("Ox", new DayMonthComparable(
				2, 19), "Tiger"));
		chineseYears.put("2035", new SeparatorDate("Tiger",
				new DayMonthComparable(2, 8), "Rabbit"));
		chineseYears.put("2036", new SeparatorDate("Rabbit",
				new DayMonthComparable(1, 28), "Dragon"));
		chineseYears.put("2037", new SeparatorDate("Dragon",
				new DayMonthComparable(2, 15), "Snake"));
		chineseYears.put("2038", new SeparatorDate("Snake",
				new DayMonthComparable(2, 4), "Horse"));
		chineseYears.put("2039", new SeparatorDate("Horse",
				new DayMonthComparable(1, 24), "Ram"));
		chineseYears.put("2040", new SeparatorDate("Ram",
				new DayMonthComparable(2, 12), "Monkey"));
		chineseYears.put("2041", new SeparatorDate("Monkey",
				new DayMonthComparable(2, 1), "Rooster"));
		chineseYears.put("2042", new SeparatorDate("Rooster",
				new DayMonthComparable(1, 22), "Dog"));
		// Last year listed: for 2044 onward, or any year before 1924, the map lookup gives null,
		// and the resulting exception inside getChineseSign is caught and turned into a null
		// result.
		chineseYears.put("2043", new SeparatorDate("Dog",
				new DayMonthComparable(2, 10), "Pig"));

		// add all druid dates, in ascending order of their start date

		druidDates = new HashTableStableKeys<DayMonthComparable, String>();
		// Earliest start date. A target before it, such as January 1, makes the very first
		// comparison succeed at index 0, so getDruidSign takes its "apple" branch and continues
		// the period that began on December 23.
		druidDates.put(new DayMonthComparable(1, 2), "fir");
		druidDates.put(new DayMonthComparable(1, 12), "elm");
		druidDates.put(new DayMonthComparable(1, 25), "cypress");
		druidDates.put(new DayMonthComparable(2, 4), "poplar");
		druidDates.put(new DayMonthComparable(2, 9), "cedar");
		druidDates.put(new DayMonthComparable(2, 19), "pine");
		druidDates.put(new DayMonthComparable(3, 1), "willow");
		druidDates.put(new DayMonthComparable(3, 11), "linden");
		// Oak covers a single day, March 21, because hazel starts on March 22; likewise olive
		// covers only September 23 and birch only June 24.
		druidDates.put(new DayMonthComparable(3, 21), "oak");
		druidDates.put(new DayMonthComparable(3, 22), "hazel");
		druidDates.put(new DayMonthComparable(4, 1), "mountain");
		druidDates.put(new DayMonthComparable(4, 11), "maple");
		druidDates.put(new DayMonthComparable(4, 21), "nutwood");
		druidDates.put(new DayMonthComparable(5, 1), "jasmine");
		druidDates.put(new DayMonthComparable(5, 15), "chestnut");
		druidDates.put(new DayMonthComparable(5, 25), "ash");
		druidDates.put(new DayMonthComparable(6, 4), "hornbeam");
		druidDates.put(new DayMonthComparable(6, 14), "fig");
		druidDates.put(new DayMonthComparable(6, 24), "birch");
		druidDates.put(new DayMonthComparable(6, 25), "apple");
		druidDates.put(new DayMonthComparable(7, 5), "fir");
		druidDates.put(new DayMonthComparable(7, 15), "elm");
		druidDates.put(new DayMonthComparable(7, 26), "cypress");
		druidDates.put(new DayMonthComparable(8, 5), "poplar");
		druidDates.put(new DayMonthComparable(8, 14), "cedar");
		druidDates.put(new DayMonthComparable(8, 24), "pine");
		druidDates.put(new DayMonthComparable(9, 3), "willow");
		druidDates.put(new DayMonthComparable(9, 13), "linden");
		druidDates.put(new DayMonthComparable(9, 23), "olive");
		druidDates.put(new DayMonthComparable(9, 24), "hazel");
		druidDates.put(new DayMonthComparable(10, 4), "mountain");
		druidDates.put(new DayMonthComparable(10, 14), "maple");
		druidDates.put(new DayMonthComparable(10, 24), "nutwood");
		druidDates.put(new DayMonthComparable(11, 3), "jasmine");
		druidDates.put(new DayMonthComparable(11, 12), "chestnut");
		druidDates.put(new DayMonthComparable(11, 22), "ash");
		druidDates.put(new DayMonthComparable(12, 2), "hornbeam");
		druidDates.put(new DayMonthComparable(12, 12), "fig");
		// Beech runs from December 21 to December 22 only, since apple starts on December 23.
		druidDates.put(new DayMonthComparable(12, 21), "beech");
		// Latest start date. Any target from December 23 onward finds no greater key, so the loop
		// finishes and the final return gives "apple", the same name this entry holds.
		druidDates.put(new DayMonthComparable(12, 23), "apple");

		// Taken only after all 40 puts, so the scan sees every start date; getDruidSign treats
		// this list as sorted ascending.
		druidKeys = druidDates.getKeys();

	}

	/**
	 * Returns null, not an exception, for any failure, so callers must check the result for null.
	 * The int year becomes the map key through string concatenation, e.g. 2024 becomes "2024".
	 */
	public static String getChineseSign(int year, int month, int day) {
		// The catch covers every exception: the NullPointerException from an unlisted year, a null
		// name coming back from getResult, and anything getResult itself throws.
		try {
			return chineseYears.get(year + "").getResult(
					new DayMonthComparable(month, day)).toLowerCase();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Finds the first start date strictly after the target and returns the name of the entry just
	 * before it. A target equal to a start date therefore belongs to that date's own period. Month
	 * and day are used as given, with no range check.
	 */
	public static String getDruidSign(int month, int day) {
		DayMonthComparable target = new DayMonthComparable(month, day);
		for (int j = 0; j < druidKeys.size(); j++) {
			// Worked trace, with keys ascending: for March 15, indices 0 to 7 (January 2 to March
			// 11) are not greater, and March 21 at index 8 is the first greater key, so index 7's
			// "linden" is returned. For March 21 itself, index 8 compares equal, not greater, so
			// the scan reaches March 22 at index 9 and returns "oak".
			if (druidKeys.elementAt(j).compareTo(target) > 0) {
				// The j > 0 test keeps the lookup from reading index -1 when even the first start
				// date lies after the target.
				if (j > 0)
					return druidDates.get(druidKeys.elementAt(j - 1));
				else
					return "apple"; // january
			}

		}
		// Reached only when no start date is greater than the target, which covers December 23
		// through the end of the year.
		return "apple";
	}

}
