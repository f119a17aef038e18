/*
 * Replacement for the notes app's integration helper, written from the app's calls: it hands a
 * note's text, or a tag to look up, to a notes app by intent. Without a notes app it says so in a
 * toast and the calling screen stays.
 */
package com.catchnotes.integration;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

public class IntentIntegrator {
	public static final String ACTION_ADD = "com.catchnotes.intent.action.ADD";
	public static final String ACTION_VIEW = "com.catchnotes.intent.action.VIEW";

	private final Activity _activity;

	public IntentIntegrator(Activity activity) {
		_activity = activity;
	}

	public void createNote(String text) {
		start(new Intent(ACTION_ADD).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
	}

	public void viewNotes(String tag) {
		start(new Intent(ACTION_VIEW).putExtra(SearchManager.QUERY, tag));
	}

	private void start(Intent intent) {
		try {
			_activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(_activity, "No notes app is installed", Toast.LENGTH_LONG).show();
		}
	}
}
