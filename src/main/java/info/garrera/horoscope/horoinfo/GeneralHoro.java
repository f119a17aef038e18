/*
 * Holds one reading as three strings (a name, an alternative name and a reading text); each starts
 * empty rather than null and changes only through its setter.
 */
package info.garrera.horoscope.horoinfo;

//Horoscope information with a name, an alternative name and a reading
public class GeneralHoro {
	private String name = "";
	private String alternative = "";
	private String description = "";

	public String getAlternative() {
		return alternative;
	}


	public String getDescription() {
		return description;
	}


	public String getName() {
		return name;
	}


	public void setAlternative(String alternative) {
		this.alternative = alternative;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public void setName(String name) {
		this.name = name;
	}
}
