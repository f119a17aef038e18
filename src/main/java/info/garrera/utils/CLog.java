/*
 * Routes logging through android.util.Log only while RELEASE_MODE is false; since it is set to
 * true, every method here writes nothing.
 */
package info.garrera.utils;

import android.util.Log;

/**
 * Common Log: to disable all log messages set RELEASE_MODE to true
 *  
 *
 */
public class CLog {

	/**
	 * Package-private, so only classes in info.garrera.utils can read it.
	 */
	static final boolean RELEASE_MODE=true;
	
	public static void e(String tag, String msg) {
			if(!RELEASE_MODE)
				Log.e(tag, msg);
	}
	public static void e(String tag, String msg, Throwable t) {
		if(!RELEASE_MODE)
			Log.e(tag, msg,t);
}

	public static void i(String tag, String msg) {
		if(!RELEASE_MODE)			Log.i(tag, msg);}

	public  static void d(String tag, String msg) {
		if(!RELEASE_MODE)			Log.d(tag, msg);}

	public  static void v(String tag, String msg) {
		if(!RELEASE_MODE)			Log.v(tag, msg);}

}
