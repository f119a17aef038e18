/*
 * Static DOM helpers in a class that cannot be instantiated. One finds an Element's attribute by
 * lower-cased name, and the other joins the values of a node's direct children.
 */
package com.beldadex.android.utils;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XML {

	private XML() {}
	
	public static String getAttributeValue(Node node, String attrib) {
		
		String tmpStr = null;
		
		if (node instanceof Element && node.hasAttributes()) {
			NamedNodeMap map = node.getAttributes();
		
			for (int i = 0; i < map.getLength(); i++) {
				Attr attr = (Attr) map.item(i);
				// Only the stored name is lower-cased, so attrib must already be lower case: "id"
				// finds ID, but "Id" never matches anything, and null is returned.
				String attrName = attr.getName().toLowerCase();
				if (attrName.compareTo(attrib) == 0) {
					tmpStr = attr.getValue();
					break;
				}
			}
		}
		
		return tmpStr;
	}
	
	public static String getTextFromNode(Node node) {
		
		String tmpStr = "";
		
		// A null node yields an empty string rather than null, so callers can append the result
		// without checking.
		if (node == null) {
			return tmpStr;
		}
		
		NodeList list = node.getChildNodes();
		
		for (int i = 0; i < list.getLength(); i++) {
			// Element children have no value of their own and add nothing.
			if (list.item(i).getNodeValue() != null)
				tmpStr += list.item(i).getNodeValue();
		}
		
		return tmpStr;
	
	}
}
