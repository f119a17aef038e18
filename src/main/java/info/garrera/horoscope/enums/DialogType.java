/*
 * Integer codes that tell two dialog kinds apart, kept as plain constants rather than an enum.
 */
package info.garrera.horoscope.enums;

public class DialogType {
	public static final int EULA_DIALOG = 1;
	public static final int DIALOG_SHARE_CONTENT = 2;
}
