/*
 * Reads Chinese horoscope data from bundled XML assets in a folder chosen by the year given at
 * construction. getGeneralYearInfo loads chinese/<year>/general.xml and returns its description
 * text, while getSignInfo loads chinese/<year>/<sign>.xml into a HoroChinese. Both return null
 * when the asset yields no document or parsing throws a NullPointerException.
 */
package info.garrera.horoscope.horoinfo;

import android.content.Context;

import com.beldadex.android.utils.StreamUtils;
import com.beldadex.android.utils.XML;

import org.w3c.dom.Document;

public class HoroChineseGrabber {
	private Context _context;
	
	/**
	 * Folder name under chinese/; with sign dragon, getSignInfo reads chinese/<year>/dragon.xml.
	 */
	private String _horoscopeYear;
	
	
	public HoroChineseGrabber (Context context, String horoscopeYear){
		_context = context;
		_horoscopeYear = horoscopeYear;
	}
	
	private String parseGeneralInfoDocument (Document doc){
		return XML.getTextFromNode(doc.getElementsByTagName("description").item(0));
	}
	
	private HoroChinese parseHoroDocument (Document doc) throws NullPointerException{
		HoroChinese horo = new HoroChinese();
		
		horo.setName(XML.getTextFromNode(doc.getElementsByTagName("name").item(0)));
		horo.setElement(XML.getTextFromNode(doc.getElementsByTagName("fixedelement").item(0)));
		horo.setAlternative(XML.getTextFromNode(doc.getElementsByTagName("alternative").item(0)));
		// Only the description is trimmed; if the helper returns null for it, trim throws a
		// NullPointerException that getSignInfo turns into null.
		horo.setDescription(XML.getTextFromNode(doc.getElementsByTagName("horoscope").item(0)).trim());	
		
		return horo;
	}
	
	public String getGeneralYearInfo (){
		Document doc= new StreamUtils().parseAssetXML(_context, "chinese/"+_horoscopeYear+"/general.xml");
		String info = null;
		
		if (doc!=null){			
			try{
				info = parseGeneralInfoDocument(doc);
			}catch(NullPointerException e){
				return null;
			}
		}
		
		return info;
	}
	
	public HoroChinese getSignInfo (String chineseSign){
		Document doc= new StreamUtils().parseAssetXML(_context, "chinese/"+_horoscopeYear+"/"+chineseSign+".xml");
		HoroChinese horo = null;
		
		if (doc!=null){			
			try{
				horo = parseHoroDocument(doc);
			}catch(NullPointerException e){		
				return null;
			}
		}
		
		return horo;
	}
}
