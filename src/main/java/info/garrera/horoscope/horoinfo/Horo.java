/*
 * Holds one sign's horoscope data as plain strings. HoroGrabber fills name, start and end date,
 * alias, description, day, date string and horoscope, and toString renders most fields as
 * multi-line text.
 */
package info.garrera.horoscope.horoinfo;

//Daily Horoscope Information
public class Horo {
	/**
	 * Fields from name to leapYear start as empty strings, so their getters return "" rather than
	 * null until set.
	 */
	private String name = "";
	private String startDate = "";
	private String endDate ="";
	/**
	 * Unlike its neighbours, type has no initializer and stays null until setType is called.
	 */
	private String type ;
	private String number="";
	private String alias="";
	private String description="";
	private String horoscope="";
	private String day="";
	private String dateString="";
	private String dayOfTheYear="";
	private String leapYear="";
	
	
	/**
	 * These details all start as null, and HoroGrabber's parser sets none of them, so their
	 * getters return null unless a caller uses the setters.
	 */
	private String element;
	private String charPositive;
	private String charNegative;
	private String typeDesc;
	private String elementDesc;
	private String compHarmonious;
	private String compDifficult;
	private String compTurbulent;
	
		
	public Horo(){
		super();
	}
	
	public String getAlias() {
		return alias;
	}


	public String getCharNegative() {
		return charNegative;
	}


	public String getCharPositive() {
		return charPositive;
	}


	public String getCompDifficult() {
		return compDifficult;
	}


	public String getCompHarmonious() {
		return compHarmonious;
	}


	public String getCompTurbulent() {
		return compTurbulent;
	}


	public String getDateString() {
		return dateString;
	}


	public String getDay() {
		return day;
	}


	public String getDayOfTheYear() {
		return dayOfTheYear;
	}


	public String getDescription() {
		return description;
	}


	public String getElement() {
		return element;
	}


	public String getElementDesc() {
		return elementDesc;
	}


	public String getEndDate() {
		return endDate;
	}


	public String getHoroscope() {
		return horoscope;
	}


	public String getLeapYear() {
		return leapYear;
	}


	public String getName() {
		return name;
	}


	public String getNumber() {
		return number;
	}


	public String getStartDate() {
		return startDate;
	}


	public String getType() {
		return type;
	}


	public String getTypeDesc() {
		return typeDesc;
	}


	public void setAlias(String alias) {
		this.alias = alias;
	}


	public void setCharNegative(String charNegative) {
		this.charNegative = charNegative;
	}


	public void setCharPositive(String charPositive) {
		this.charPositive = charPositive;
	}


	public void setCompDifficult(String compDifficult) {
		this.compDifficult = compDifficult;
	}


	public void setCompHarmonious(String compHarmonious) {
		this.compHarmonious = compHarmonious;
	}


	public void setCompTurbulent(String compTurbulent) {
		this.compTurbulent = compTurbulent;
	}


	public void setDateString(String dateString) {
		this.dateString = dateString;
	}


	public void setDay(String day) {
		this.day = day;
	}


	public void setDayOfTheYear(String dayOfTheYear) {
		this.dayOfTheYear = dayOfTheYear;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public void setElement(String element) {
		this.element = element;
	}


	public void setElementDesc(String elementDesc) {
		this.elementDesc = elementDesc;
	}


	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}


	public void setHoroscope(String horoscope) {
		this.horoscope = horoscope;
	}


	public void setLeapYear(String leapYear) {
		this.leapYear = leapYear;
	}


	public void setName(String name) {
		this.name = name;
	}


	public void setNumber(String number) {
		this.number = number;
	}


	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}


	public void setType(String type) {
		this.type = type;
	}


	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}


	/**
	 * Builds one "label: value" line per field, with a DETAILS section for the character and
	 * compatibility fields; type, typeDesc, element and elementDesc are not printed, and a null
	 * field appears as the text null.
	 */
	public String toString(){
		StringBuilder sb = new StringBuilder();
		
		// Each later line starts with a newline and a space, so the output reads as an indented
		// list under the name.
		sb.append("name: ").append(name);
		sb.append("\n startDate: ").append(startDate);
		sb.append("\n endDate: ").append(endDate);
		sb.append("\n number: ").append(number);
		
		sb.append("\n alias: ").append(alias);
		sb.append("\n description: ").append(description);
		sb.append("\n horoscope: ").append(horoscope);
		
		sb.append("\n day: ").append(day);
		sb.append("\n dateString: ").append(dateString);
		sb.append("\n dayOfTheYear: ").append(dayOfTheYear);
		sb.append("\n leapYear: ").append(leapYear);
		
		// The blank line before DETAILS separates the descriptive fields from the character and
		// compatibility ones.
		sb.append("\n\n DETAILS: ");
		sb.append("\n charPositive: ").append(charPositive);
		sb.append("\n charNegative: ").append(charNegative);
		sb.append("\n Harmonious: ").append(compHarmonious);
		sb.append("\n Difficult: ").append(compDifficult);
		sb.append("\n Turbulent: ").append(compTurbulent);
		
		return sb.toString();
	}
}
