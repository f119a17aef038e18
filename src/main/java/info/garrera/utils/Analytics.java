/*
 * Wraps the Flurry analytics agent: the TAG_ constants are event names and the ATTR_ constants are
 * parameter keys for callers, while the methods start and end sessions, count page views and log
 * events. Session, page-view and tagEvent methods swallow any exception, whereas the
 * flurryTagEvent overloads pass exceptions up, which is why tagEvent calls them inside a try.
 * sendTechnicalData sends a Technical event holding device fields plus the version name and color
 * theme.
 */
package info.garrera.utils;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import info.garrera.horoscope.activity.GeneralActivity;

import java.util.Hashtable;

public class Analytics {

	public static final String ATTR_SIGN="Sign";
	public static final String	ATTR_MENU="Menu";
	public static final String ATTR_ACTIVITY="Activity";
	public static final String ATTR_FINISH_REASON="Reason";
	public static final String ATTR_DIALOG_INVOKED="Invoked";
	public static final String ATTR_EULA_AGREED="Agreed?";
	public static final String ATTR_VERSION_CODE="VersionCode";
	public static final String ATTR_VERSION_NAME="VersionName";
	public static final String ATTR_WS_USED_CONTROLLER="Controller";
	public static final String ATTR_WS_USED_HOST="Host";
	public static final String ATTR_XML_2_DOC="XML_2_DOC";
	public static final String ATTR_DOC_2_HOROSCOPE="DOC_2_HOROSCOPE";
	/**
	 * Same value as ATTR_FINISH_REASON, so both constants name one parameter key.
	 */
	public static final String ATTR_REASON = "Reason";
	public static final String ATTR_SHARING_TO = "Sharing to:";
	
	public static final String TAG_EULA="EULA";
	public static final String TAG_DIALOG="Dialogs";
	public static final String TAG_ZODIACAL_DETAILS="HoroDetails";
	public static final String TAG_MENU_CLICKED = "Menu Clicked";
	public static final String TAG_ACTIVITY_STARTED = "Activity Started";
	public static final String TAG_ACTIVITY_FINISH = "Activity Initiated Finish";
	public static final String TAG_ACTIVITY_ABORT="Activity Abort";
	public static final String TAG_DAILY_HOROSCOPE_FALLBACK_SOURCE_USED="UsedFallBackWebSRC";
	public static final String TAG_DAILYHOROSCOPE="DailyHoroscope";
	
	public static final String TAG_CHINESE_HOROSCOPE="Chinese Horoscope";
	
	public static final String TAG_DRUID_HOROSCOPE="Druid Horoscope";
	public static final String TAG_COMPATIBILITY="Compatibility";
	public static final String TAG_DAILYHOROSCOPE_WS="DailyHoroscope WS";
	public static final String TAG_WS_USED="WebService";
	
	public static final String TAG_SHARING = "Sharing";
	
	public static final String TAG_TECHNICAL="Technical";
	
	private static final String ATTR_THEME_COLOR="Theme Color";
	public static final String FLURY_API_KEY="YOUR_FLURRY_API_KEY";

	/**
	 * Should be paired with flurryEndSession for the same context; any exception from the agent is
	 * ignored, so analytics never stops the caller.
	 */
	public static void	flurryStartSession(Context context){
		try {
			FlurryAgent.onStartSession(context, FLURY_API_KEY);	
		}
		catch (Exception e) {
		}
	}
	
	public static void flurryEndSession(Context context){
		try {
			FlurryAgent.onEndSession(context);
		}
		catch (Exception e) {
		}
	}
	
	public static void addPageView(){
		try{
			FlurryAgent.onPageView();			
		}
		catch (Exception e) {
		}
	}
	
	/**
	 * Unlike tagEvent, exceptions from the agent reach the caller here.
	 */
	public static void flurryTagEvent(String name) throws Exception{
			FlurryAgent.onEvent(name);
	}
	
	public static void flurryTagEvent(String name,Hashtable<String, String> params) throws Exception{
		FlurryAgent.onEvent(name, params);
}
	
	public static void sendTechnicalData(){
		Hashtable<String, String> techData=AndroidInfo.getDeviceInfo();
		techData.put(ATTR_VERSION_NAME, GeneralActivity.getVersionName());
		// Hashtable rejects null values, so a null version name or theme here throws
		// NullPointerException out of this method, unlike the tagEvent call below.
		techData.put(ATTR_THEME_COLOR, GeneralActivity.prefHandler.getColorTheme());
		
		Analytics.tagEvent(TAG_TECHNICAL,  techData);
	}
	/**
	 * all time safe: exceptions are swallowed.
	 */
	public static void tagEvent(String name,Hashtable<String, String> params){
		try {
			flurryTagEvent(name,params);
		} catch (Exception e) {
		}
	}
	/**
	 * all time safe: exceptions are swallowed.
	 */
	public static void tagEvent(String name){
		try {
			flurryTagEvent(name);
		} catch (Exception e) {
		}
	}
	
	public static void tagEvent(String eventName,
			String paramName,String paramVal){
		try{
			// A null paramName or paramVal makes put throw NullPointerException, which the catch
			// below absorbs, so the event is then not sent.
			Hashtable<String,String> params=new Hashtable<String, String>();
			params.put(paramName, paramVal);
			tagEvent(eventName, params);
		}catch (Exception e) {
		}
	}
	
}
