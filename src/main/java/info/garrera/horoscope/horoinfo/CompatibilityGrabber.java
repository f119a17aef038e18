/*
 * Fetches compatibility text for two signs from a remote XML service; getInfo returns null when no
 * document arrives, otherwise the trimmed text of the first compatibility element, or an empty
 * string if that element or its text is missing.
 */
package info.garrera.horoscope.horoinfo;

import com.beldadex.android.utils.StreamUtils;

import info.garrera.horoscope.webservices.ServiceEndpoint;

import org.w3c.dom.Document;

public class CompatibilityGrabber {

	private String parseCompatibility(Document doc){
		String result = "";
		try{
			result = doc.getElementsByTagName("compatibility").item(0).getFirstChild().getNodeValue();
		}catch(Exception e){	
		}
		
		return result.trim();
	}
	
	public String getInfo (String sign1, String sign2){
		Document doc= StreamUtils.parseRemoteXML(ServiceEndpoint.getCompatibilityWS(sign1, sign2));
		String info = null;
		
		if (doc!=null){
			info= parseCompatibility(doc);
		}
		
		return info;
	}
	
}
