/*
 * Holds shared string constants and strips a filename's last extension by cutting at the final
 * dot, e.g. "a.tar.gz" becomes "a.tar"; names without a dot are returned unchanged.
 */
package info.garrera.utils;

public class StringUtils {

	public static final String NL = "\n";
	public static final String EMPTY = "";
	public static final String SPASER = " ";
	public static final String SPASER_NL = SPASER + NL;

	public static String getRidOfExtension(String filename) {
		int dotIndex = filename.lastIndexOf(".");
		// no extension to strip
		if (dotIndex < 0)
			return filename;
		return filename.substring(0, dotIndex);

	}

}
