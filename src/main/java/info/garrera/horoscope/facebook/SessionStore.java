/*
 * Persists the Facebook access token and expiry time in a private SharedPreferences file, so a
 * session survives app restarts. save is called after a successful authorization, restore when a
 * manager is constructed, and clear on logout or communication errors.
 */
package info.garrera.horoscope.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;

public class SessionStore {
	private static final String TOKEN = "info.garrera.dailyhoroscope.access_token";
	private static final String EXPIRES = "info.garrera.dailyhoroscope.expires_in";
	private static final String KEY = "info.garrera.dailyhoroscope.facebook-session";

	public static void clear(Context context) {
		SharedPreferences session = context.getSharedPreferences(SessionStore.KEY,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = session.edit();
		// Wipes the whole preferences file, both token and expiry.
		editor.clear();
		editor.commit();
	}

	public static boolean restore(Facebook session, Context context) {
		SharedPreferences savedSession = context.getSharedPreferences(KEY,
				Context.MODE_PRIVATE);
		// With nothing saved, the token is null and the expiry 0; the result is whatever the SDK
		// reports as valid for those values.
		session.setAccessToken(savedSession.getString(TOKEN, null));
		session.setAccessExpires(savedSession.getLong(EXPIRES, 0));
		return session.isSessionValid();
	}

	public static boolean save(Facebook session, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE)
				.edit();
		editor.putString(TOKEN, session.getAccessToken());
		editor.putLong(EXPIRES, session.getAccessExpires());
		// Returns whether commit wrote the values.
		return editor.commit();
	}

}
