package info.garrera.utils.datesspan;

public class SeparatorDate {
	
	String _before;
	String _after;
	DateComparable _separator;
	
	public SeparatorDate(String before, DateComparable sep, String after){
		_before = before;
		_after = after;
		_separator = sep;
	}
	
	// Dates on or after the separator get _after, earlier ones get _before
	public String getResult(DateComparable d){
		// The separator's compareTo does the comparing, so d must be a type that implementation
		// accepts.
		if (_separator.compareTo(d)<=0) return _after;
		else return _before;
	}

	

}
