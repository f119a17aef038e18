/*
 * Keeps the shared, class-locked list of web sources that HoroGrabber tries in order, with the
 * built-in fallback as its last entry.
 */
package info.garrera.horoscope.horosources;

import android.content.Context;

import java.util.Vector;

public class SourceManager {
	
	public static final String sources_file = "sources.xml";
	private static Vector<WebSource> sources = new Vector<WebSource>();
	
	public static Vector<WebSource> getSources(){
		
		synchronized(SourceManager.class){
			if (sources.size() == 0){
				sources.add(new WebSource("http://sources.example/#CONTROLLER#/#SIGN#.xml"));
			}
			
			return sources;
		}	
	}
	
	public static void init (Context context){

		// A size above one means init already ran; a list holding only the fallback from
		// getSources gets rebuilt.
		synchronized(SourceManager.class){
			//sources already initialized
			if (sources.size() > 1)
				return;
			
			sources = SourcesParser.parse(context);
			if (sources==null)
				sources = new Vector<WebSource>();
			
			sources.add(new WebSource("http://sources.example/#CONTROLLER#/#SIGN#.xml"));
		}
	}
}
