/*
 * Settings screen built from the preferences XML resource, with one custom action. Clicking the
 * resetFacebook entry opens a confirmation dialog, and choosing Ok drops the stored Facebook auth
 * tokens and shows a toast. Cancel only closes the dialog. On pause the shared Theme color is
 * reset before the superclass pause runs.
 */
package info.garrera.horoscope.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import info.garrera.horoscope.R;
import info.garrera.horoscope.facebook.FacebookManager;
import info.garrera.horoscope.style.Theme;

public class Preferences extends PreferenceActivity {
	Context _context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so the anonymous listeners can use this activity both as a Context for the dialog
		// builder and, after a cast, as an Activity for runOnUiThread.
		_context = this;

		addPreferencesFromResource(R.xml.preferences);

		// The XML must define a preference with the key resetFacebook, or findPreference returns
		// null and setting the listener throws.
		Preference resetFacebook = findPreference("resetFacebook");
		resetFacebook.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				((Activity) _context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						View prompt = getLayoutInflater().inflate(R.layout.infodialog_simple_text, null);
						TextView tv = (TextView) prompt.findViewById(R.id.dialog_text1);
						tv.setText("Are you sure you want to logout from Facebook?");
						tv.setVisibility(View.VISIBLE);
						AlertDialog.Builder popup = new AlertDialog.Builder(_context);
						popup.setIcon(R.drawable.icon).setTitle("Facebook Logout").setView(prompt);
						popup.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Uses the base context rather than the dialog, so the logout does
								// not depend on the dialog still being shown.
								new FacebookManager(getBaseContext()).dropAuthTokens();
								Toast.makeText(getBaseContext(), "You have been logged out from Facebook", Toast.LENGTH_LONG).show();
							}
						});
						popup.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
						popup.create().show();
					}
				});
				// Returning true marks the click as handled, so no default preference action
				// follows.
				return true;
			}
		});

	}

	@Override
	protected void onPause() {
		Theme.getInstance().resetColor();
		super.onPause();
	}
}
