/*
 * A theme color record pairing a theme code with a display name and a color value.
 */
package info.garrera.horoscope.style;

public class DHColor 
{
	public String name;
	String alias;
	int colorCode;
	int secondaryColorCode;
	
	public DHColor(String code, String colorName, int color)
	{
		name = code;
		alias = colorName;
		colorCode = color;
	}
}
