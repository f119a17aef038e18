package info.garrera.utils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ParseUtils {

	/**
	 * I take a xml element and the tag name, look for the tag and get the text
	 * content i.e for <employee><name>John</name></employee> xml snippet if the
	 * Element points to employee node and tagName is name I will return John
	 */
	public static String getTextValue(Element ele, String tagName) {
		String textVal = null;
		// getElementsByTagName searches all descendants, not only direct children, and the first
		// match in document order wins.
		NodeList nl = ele.getElementsByTagName(tagName);
		if (nl != null && nl.getLength() > 0) {
			Element el = (Element) nl.item(0);
			// An empty element has no first child, so this throws rather than returning null. Only
			// the first child node's value is read.
			textVal = el.getFirstChild().getNodeValue();
		}

		return textVal;
	}

	/**
	 * Calls getTextValue and returns a int value, or -1 if it is not a number
	 */
	public static int getIntValue(Element ele, String tagName) {
		try {
			// A missing tag gives null, which parseInt rejects, so it also yields -1, as does
			// padded text.
			return Integer.parseInt(getTextValue(ele, tagName));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return -1;
	}

}
