package info.garrera.utils;

import android.app.Activity;
import android.content.Intent;

public class AppUtils {

	/**
	 * Offers the text to every app that takes plain text, through the "Send to" chooser.
	 */
	public static void sendToIntent(Activity activity, String subject, String body) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, subject);
		send.putExtra(Intent.EXTRA_TEXT, body);
		activity.startActivity(Intent.createChooser(send, "Send to"));
	}
}
