package info.garrera.horoscope.horoinfo;

//Chinese yearly horoscope information: adds the sign's fixed element
public class HoroChinese extends GeneralHoro {
	private String element = "";

	public String getElement() {
		return element;
	}


	public void setElement(String element) {
		this.element = element;
	}
}
