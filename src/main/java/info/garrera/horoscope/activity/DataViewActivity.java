/*
 * Base for screens that show fetched data with an ad. onCreate calls initPassedExtras before
 * logActivityStartToAnalytics, so logging can use values read from the intent. activateAdUnit
 * wraps the subclass's showGoogleAd and records when it ran.
 */
package info.garrera.horoscope.activity;

import android.os.Bundle;
import android.view.Menu;

import info.garrera.horoscope.R;

public abstract class DataViewActivity extends InternetConnectorActivity {

	/**
	 * -1 until the first activateAdUnit call; after that it holds the time in milliseconds when
	 * showGoogleAd last returned.
	 */
	protected long _adLastRefreshed = -1;
	
	protected void activateAdUnit() {
		showGoogleAd();
		_adLastRefreshed = System.currentTimeMillis();
	}
	
	protected abstract void initPassedExtras();
	
	protected abstract void logActivityStartToAnalytics();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPassedExtras();
		logActivityStartToAnalytics();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Order values 1 and 99 put Home before notes in the menu.
	    menu.add(0, GOTO_HOME, 1, R.string.menu_go_home).setShortcut('0', 'h').setIcon(R.drawable.menu_home);
	    menu.add(0, GOTO_SNAPTIC_NOTES, 99, R.string.menu_my_notes).setShortcut('0', 'n').setIcon(R.drawable.menu_catch_notes);

		return true;
	}
	
	protected abstract void showGoogleAd();
	
}
