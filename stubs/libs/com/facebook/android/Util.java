/*
 * Stand-in for the sign-in and posting service's helpers.
 */
package com.facebook.android;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {

	/** Parses an answer; one that holds an error raises it as a FacebookError. */
	public static JSONObject parseJson(String response) throws JSONException, FacebookError {
		JSONObject json = new JSONObject(response);
		if (json.has("error"))
			throw new FacebookError(json.getJSONObject("error").optString("message"));
		return json;
	}

	/** Shows an alert on the main thread, as callers may be on a request's thread. */
	public static void showAlert(final Context context, final String title, final String text) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				new AlertDialog.Builder(context).setTitle(title).setMessage(text).create().show();
			}
		});
	}
}
