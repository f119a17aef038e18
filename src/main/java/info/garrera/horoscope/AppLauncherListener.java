package info.garrera.horoscope;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import info.garrera.horoscope.activity.AppSelectorActivity;

/**
 * This class listens for 'more apps' to be selected, and calls the 'more apps' activity.
 */
public class AppLauncherListener implements OnClickListener {
	
	/**
	 * Used both as the Intent's context and to start the activity.
	 */
	private Activity _launchingActivity;
	
	public AppLauncherListener(Activity launchingActivity) {
		_launchingActivity = launchingActivity;
	}
	

	/**
	 * Every click starts a new AppSelectorActivity.
	 */
	public void onClick(View v) {
		Intent i = new Intent(_launchingActivity, AppSelectorActivity.class);
		_launchingActivity.startActivity(i);
	}
}
