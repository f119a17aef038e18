/*
 * Runs once in its own thread. It first compares today's day number with the stored one. When they
 * differ, it refreshes the horoscope sources from the web, sends technical data and stores the new
 * day. It then posts a notification if the preferences mark an app update as pending.
 */
package info.garrera.horoscope.updates;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beldadex.android.utils.StreamUtils;

import info.garrera.horoscope.Horoscope;
import info.garrera.horoscope.R;
import info.garrera.horoscope.activity.GeneralActivity;
import info.garrera.horoscope.horosources.SourceManager;
import info.garrera.horoscope.horosources.SourcesGrabber;
import info.garrera.utils.Analytics;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Refreshes the horoscope sources once per day and notifies the user when an app update is pending.
 */
public class AutoUpdater extends Thread 
{
	private Context _appContext;

	public AutoUpdater(Context context)
	{
		_appContext = context;
	}

	private void runUpdates(int day) 
	{
		// A null result leaves the existing local sources file as it was.
		String result = new SourcesGrabber().grabFromWeb();
		if (result != null) 
		{
			// save to local file
			StreamUtils.writeToLocalFile(_appContext, SourceManager.sources_file, result);
		}
	}
	
	@Override
	public void run() 
	{
		int previousDateCheckedForUpdates = GeneralActivity.prefHandler.getLastUpdateDate();
		// Calendar.DATE is the day of the month, from 1 to 31. Any day whose number differs from
		// the stored one triggers a refresh.
		int currentDay = new GregorianCalendar().get(Calendar.DATE);

		if (previousDateCheckedForUpdates != currentDay) {
			runUpdates(currentDay);
			Analytics.sendTechnicalData();
			// The day is stored only after the refresh and the analytics call. If either throws,
			// nothing is recorded and the next run tries again.
			GeneralActivity.prefHandler.setLastUpdateCheckedDay(currentDay);
		}

		// This runs on every run, whether or not the daily refresh happened.
		if (GeneralActivity.prefHandler.getUpdatePending()) 
		{
			sendUpdateAvailableNotification();
		}
	}

	private void sendUpdateAvailableNotification()
	{
		// The notification manager is created lazily and kept in a shared static field for reuse.
		if(Horoscope._notificationManager == null) {
			Horoscope._notificationManager = (NotificationManager) _appContext.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		String text = _appContext.getString(R.string.update_available, new Object[] { "DailyHoroscope" });
		final Notification notification = new Notification(R.drawable.icon, text, System.currentTimeMillis());
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:info.garrera.horoscope"));
		// FLAG_ONE_SHOT lets this pending intent be sent only once.
		final PendingIntent pending = PendingIntent.getActivity(_appContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);
		notification.setLatestEventInfo(_appContext, "DailyHoroscope", text, pending);
		// The id is fixed by the package string's hash, so each new notice replaces the earlier
		// one instead of stacking.
		Horoscope._notificationManager.notify("info.garrera.horoscope".hashCode(), notification);
	}
}
