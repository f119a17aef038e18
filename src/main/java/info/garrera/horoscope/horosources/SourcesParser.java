/*
 * Turns the local sources.xml into WebSource objects, one per source element, each built from its
 * link child's text, in document order.
 */
package info.garrera.horoscope.horosources;

import android.content.Context;

import com.beldadex.android.utils.StreamUtils;

import info.garrera.utils.ParseUtils;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SourcesParser {
	
	/*
	 * Tries to parse the local sources.xml
	 * Returns null if the document can't be read or parsed
	 */
	public static Vector<WebSource> parse (Context context){
		Document doc = StreamUtils.parseLocalXML(context, SourceManager.sources_file);
		if (doc != null){
			try{
				return parseSourcesDoc(doc);
			}catch(Exception e){
				return null;
			}
		}
		else
			return null;
	}
	
	private static Vector<WebSource> parseSourcesDoc(Document doc){
		Vector<WebSource> src =new Vector<WebSource>();
		// No source elements give an empty list, not null; any exception while building an item
		// makes parse return null for the whole file.
		NodeList nl = doc.getElementsByTagName("source");
		
		for (int i=0; nl!=null && i<nl.getLength();i++){
			WebSource ws = parseWebSource((Element)nl.item(i));
			src.add(ws);
		}
		
		return src;
	}
	
	private static WebSource parseWebSource (Element e){
		return new WebSource(ParseUtils.getTextValue(e, "link"));
	}
}
