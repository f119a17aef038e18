/*
 * Fetches a sign's daily horoscope by trying each configured web source in order until one returns
 * an XML document, then maps that document into a Horo. getDOCFromWebSources records the winning
 * source in wsUsed, and getSignInfo reads it to tag analytics events for the mapping step. The two
 * must therefore run in that order on the same instance.
 */
package info.garrera.horoscope.horoinfo;

import com.beldadex.android.utils.StreamUtils;
import com.beldadex.android.utils.XML;

import info.garrera.horoscope.horosources.SourceManager;
import info.garrera.horoscope.horosources.WebSource;
import info.garrera.utils.Analytics;

import java.util.Iterator;

import org.w3c.dom.Document;

public class HoroGrabber extends Thread{
	
	public WebSource wsUsed;

	private Document getDOCFromWebSources(String signName, int offset){
		Document doc = null;
		Iterator<WebSource> itr = SourceManager.getSources().iterator();
		
		// Stops at the first source whose URL yields a document; every attempt tags an OK or FAIL
		// event keyed by the source's host.
		while (doc==null && itr.hasNext()){
			WebSource ws = itr.next();
			
			doc= StreamUtils.parseRemoteXML(ws.toString(signName, offset));
	
			if (doc!=null){	
				wsUsed = ws;
				Analytics.tagEvent("DailyHoroscope WS", "XML_2_DOC", ws.getServerHost()+"_OK");
			}
			else
				Analytics.tagEvent("DailyHoroscope WS", "XML_2_DOC", ws.getServerHost()+"_FAIL");
		}
		
		return doc;
	}
	
	private Horo parseHoroDocument(Document d){
		Horo h = new Horo();
		
		h.setName(XML.getTextFromNode(d.getElementsByTagName("name").item(0)));
		h.setStartDate(XML.getTextFromNode(d.getElementsByTagName("start-date").item(0)));
		h.setEndDate(XML.getTextFromNode(d.getElementsByTagName("end-date").item(0)));
		h.setAlias(XML.getTextFromNode(d.getElementsByTagName("alias").item(0)));
		h.setDescription(XML.getTextFromNode(d.getElementsByTagName("description").item(0)));
		h.setDay(XML.getTextFromNode(d.getElementsByTagName("day").item(0)));
		h.setDateString(XML.getTextFromNode(d.getElementsByTagName("date").item(0)));
		// Takes the second horoscope element (index 1), unlike the other fields, which use the
		// first match.
		h.setHoroscope(XML.getTextFromNode(d.getElementsByTagName("horoscope").item(1)));
		
		return h;
	}

	public Horo getSignInfo(String signName, int offset){
		Document doc= getDOCFromWebSources(signName, offset);
		Horo h = null;

		if (doc !=null){
			try{
				h = parseHoroDocument(doc);
				Analytics.tagEvent("DailyHoroscope WS", "DOC_2_HOROSCOPE", wsUsed.getServerHost()+"_OK");
			} catch (Exception e) {	
				Analytics.tagEvent("DailyHoroscope WS", "DOC_2_HOROSCOPE", wsUsed.getServerHost()+"_FAIL");
				return null;
			}
		}

		return h;
	}
}
