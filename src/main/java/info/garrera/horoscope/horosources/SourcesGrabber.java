/*
 * Downloads the sources XML from the service endpoint as a string and returns it only if it parses
 * as XML, otherwise null. Any download failure leaves the string null, which makes the check fail.
 */
package info.garrera.horoscope.horosources;

import com.beldadex.android.utils.StreamUtils;

import info.garrera.horoscope.webservices.ServiceEndpoint;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class SourcesGrabber {
	
	public String grabFromWeb(){
		String resultantDoc = null;
		HttpURLConnection urlConnection = null;
		String url = ServiceEndpoint.getSourcesWS();

		try {
			URL urlToRequest = new URL(url);
			urlConnection = (HttpURLConnection)urlToRequest.openConnection();
			resultantDoc = StreamUtils.remoteXMLasString(url, urlConnection);
		} catch (Exception e) {
			resultantDoc = null;
		}
		
		// Runs whether or not the download succeeded; the empty catch covers a connection that was
		// never opened.
		try {urlConnection.disconnect();} catch (Exception e) {}
		
		//Check the validity of the downloaded XML and return it
		InputStream is;
		Document doc = null;
		DocumentBuilder db ;
		DocumentBuilderFactory dbf ;

		try {
			is = new ByteArrayInputStream(resultantDoc.getBytes());
			dbf = DocumentBuilderFactory.newInstance();
			// External entities and external DTD loading are turned off, so the check parses only
			// the downloaded text without fetching other resources.
			setFeatureIfSupported(dbf, "http://xml.org/sax/features/external-general-entities", false);
			setFeatureIfSupported(dbf, "http://xml.org/sax/features/external-parameter-entities", false);
			setFeatureIfSupported(dbf, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			db = dbf.newDocumentBuilder();
			doc = db.parse(is);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		if(doc != null)
			return resultantDoc;
		else
			return null;
	}
	
	/**
	 * Applies a parser feature and ignores parsers that reject or don't know it, so the check
	 * still runs.
	 */
	private static void setFeatureIfSupported(DocumentBuilderFactory dbf, String feature, boolean value){
		try {
			dbf.setFeature(feature, value);
		} catch (Exception e) {
		}
	}
}
