/*
 * Stand-in for the sign-in and posting service (no such service is reached from here): authorize
 * signs in one plain stand-in user with a token valid for an hour, which logout revokes, and the
 * "feed" dialog keeps each post in FEED and completes with its post_id.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;

public class Facebook {
	public static final int FORCE_DIALOG_AUTH = -1;
	public static final String USER_NAME = "Stand-in User";
	/** The posts made through the "feed" dialog, oldest first. */
	public static final List<Bundle> FEED = new Vector<Bundle>();
	/** The tokens the service has issued and not revoked. */
	static final Set<String> ISSUED = Collections.synchronizedSet(new HashSet<String>());

	private String _accessToken;
	private long _accessExpires;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
	}

	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		_accessToken = UUID.randomUUID().toString();
		ISSUED.add(_accessToken);
		_accessExpires = System.currentTimeMillis() + 3600 * 1000L;
		Bundle values = new Bundle();
		values.putString("access_token", _accessToken);
		listener.onComplete(values);
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		if (!isSessionValid() || !"feed".equals(action)) {
			listener.onError(new DialogError("Can not open the " + action + " dialog"));
			return;
		}
		FEED.add(parameters);
		Bundle values = new Bundle();
		values.putString("post_id", "post_" + FEED.size());
		listener.onComplete(values);
	}

	public boolean isSessionValid() {
		return _accessToken != null && System.currentTimeMillis() < _accessExpires;
	}

	public String logout(Context context) throws java.net.MalformedURLException, java.io.IOException {
		ISSUED.remove(_accessToken);
		_accessToken = null;
		_accessExpires = 0;
		return "true";
	}

	public String getAccessToken() {
		return _accessToken;
	}

	public void setAccessToken(String token) {
		_accessToken = token;
	}

	public long getAccessExpires() {
		return _accessExpires;
	}

	public void setAccessExpires(long time) {
		_accessExpires = time;
	}
}
