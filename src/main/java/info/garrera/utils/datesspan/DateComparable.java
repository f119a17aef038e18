/*
 * Declares the single ordering method that SeparatorDate uses to compare dates.
 */
package info.garrera.utils.datesspan;

public interface DateComparable {
	public int compareTo(DateComparable d);
}
