/*
 * Orders month-day pairs by month first, then by day, with no year involved.
 */
package info.garrera.utils.datesspan;

public class DayMonthComparable implements DateComparable{
	protected int _month;
	protected int _day;
	
	public DayMonthComparable(int month, int day) {
		_month = month;
		_day = day;
	}
	@Override
	public int compareTo(DateComparable d) {
		// Any other DateComparable makes this cast throw ClassCastException.
		DayMonthComparable dm = (DayMonthComparable)d;
		// For example, March 5 against March 9 gives 5 - 9 = -4.
		if (_month!=dm._month) return _month - dm._month;
		else return _day-dm._day;
	}

}
