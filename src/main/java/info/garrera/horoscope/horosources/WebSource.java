/*
 * Wraps a URL template whose first #CONTROLLER# and #SIGN# markers are replaced by the service
 * controller and by the sign prefix plus the yyyyMMdd date shifted by offset days plus .android.
 */
package info.garrera.horoscope.horosources;

import info.garrera.horoscope.webservices.ServiceEndpoint;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WebSource {
	private String _src;
	private String _serverHost;
	
	/**
	 * The host is parsed once here; a malformed template leaves it null, and setSrc does not
	 * update it.
	 */
	public WebSource(String src){
		_src = src;
		try {
			_serverHost = new URL(_src).getHost();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}	
	}

	private String getDateWRTOffset(int offsetDays){ 
		return getDateWRTOffset(offsetDays, "yyyyMMdd");
	}
	
	private String getDateWRTOffset(int offsetDays, String format){ 
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		
		// Calendar.add rolls over month and year ends, so offset -1 gives yesterday and 1 gives
		// tomorrow in the default time zone.
		c.add(Calendar.DATE, offsetDays); 
		return sdf.format(c.getTime());
	}
	
	public String getServerHost() {
		return _serverHost;
	}
	
	public String getSrc() {
		return _src;
	}
	
	public void setSrc(String src) {
		_src = src;
	}

	public String toString(){
		return "\nSRC="+_src+"\nHOST="+_serverHost;
	}
	
	public String toString(String signPrefix, int offset){
		StringBuilder sb = new StringBuilder();
		sb.append(signPrefix).append(getDateWRTOffset(offset)).append(".android");
		return _src.replaceFirst("#CONTROLLER#", ServiceEndpoint.getHoroscopeController()).replaceFirst("#SIGN#", sb.toString());
	}


}
