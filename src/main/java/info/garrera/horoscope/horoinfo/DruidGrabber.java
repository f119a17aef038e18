/*
 * Fetches one druid horoscope by id from a remote XML service and maps its name, alternative and
 * horoscope elements into a GeneralHoro.
 */
package info.garrera.horoscope.horoinfo;

import com.beldadex.android.utils.StreamUtils;

import info.garrera.horoscope.webservices.ServiceEndpoint;

import org.w3c.dom.Document;

public class DruidGrabber {
	
	/**
	 * A missing element or text child throws here; getInfo then returns null, as it does when no
	 * document arrives.
	 */
	private GeneralHoro parseDoc (Document doc) throws Exception{
		GeneralHoro horo = new GeneralHoro();
		horo.setName(doc.getElementsByTagName("name").item(0).getFirstChild().getNodeValue().trim());
		horo.setAlternative(doc.getElementsByTagName("alternative").item(0).getFirstChild().getNodeValue().trim());
		horo.setDescription(doc.getElementsByTagName("horoscope").item(0).getFirstChild().getNodeValue().trim());
		return horo;
	}	
		
	public GeneralHoro getInfo (String id){
		Document doc= StreamUtils.parseRemoteXML(ServiceEndpoint.getDruidsWS(id));
		GeneralHoro horo = null;
		
		if (doc!=null){			
			try{
				horo = parseDoc(doc);
			}catch(Exception e){		
				e.printStackTrace();
				return null;
			}
		}
		
		return horo;
	}
}
