/*
 * Builds the web-service URLs the app fetches: each getter appends an XML resource path to the
 * host chosen by getDomain, and the ads and sources paths embed the app's version code, so version
 * 12 gives ads/alloc/android-12.android.xml.
 */
package info.garrera.horoscope.webservices;

import info.garrera.horoscope.activity.GeneralActivity;

public class ServiceEndpoint
{
	/**
	 * Switches every URL built here to the debug host; getDomain reads it on each call rather than
	 * caching the host.
	 */
	private static boolean _debug=false;
	private static String getDomain()
	{
		if (_debug)
			return "http://debug.stars.example/";
		return "http://www.stars.example/";

	}

	public static String getHoroscopeController()
	{
		return "daily";
	}

	public static String getAdsStatusWS()
	{
		String controller = "ads/alloc/"+"android-"+GeneralActivity.getVersionCode()+".android.xml";
		return getDomain()  + controller;
	}
	public static String getCompatibilityWS(String sign1,String sign2)
	{
		String controller = "compatibility/"+sign1+"/"+sign2+".xml";
		return getDomain()  + controller;
	}
	public static String getDruidsWS(String signName)
	{
		String controller = "druid/"+signName+".xml";
		return getDomain() +controller;
	}
	public static String getSourcesWS()
	{
		String controller = "sources/daily/"+"android-"+GeneralActivity.getVersionCode()+".android.xml";
		return getDomain() +controller;
	}

	public static final String DAILY_HOROSCOPE_FALLBACK_SOURCE="http://fallback.stars.example/#CONTROLLER#/#SIGN#.xml";

}
