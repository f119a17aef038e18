/*
 * Stand-in for the sign-in and posting service's background requests: "me" answers, on a thread
 * of its own, the signed-in stand-in user's profile as JSON, and anything else, or a session the
 * service did not issue or has expired, an error answer.
 */
package com.facebook.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncFacebookRunner {
	private final Facebook _facebook;

	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}

	public AsyncFacebookRunner(Facebook facebook) {
		_facebook = facebook;
	}

	public void request(final String graphPath, final RequestListener listener) {
		new Thread() {
			public void run() {
				listener.onComplete(answer(graphPath), null);
			}
		}.start();
	}

	private String answer(String graphPath) {
		try {
			if (!_facebook.isSessionValid() || !Facebook.ISSUED.contains(_facebook.getAccessToken()))
				return new JSONObject().put("error", new JSONObject().put("message", "Invalid access token")).toString();
			if (!"me".equals(graphPath))
				return new JSONObject().put("error", new JSONObject().put("message", "Unknown path " + graphPath)).toString();
			return new JSONObject().put("id", "1").put("name", Facebook.USER_NAME).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
