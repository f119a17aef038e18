/*
 * Tests the sharing actions of the horoscope screens under Robolectric. A long click on the
 * reading or menu item 6 opens a list dialog whose items send the reading through a chooser, copy
 * it to the clipboard or hand it to a notes app. Other menu items post to Facebook, open notes by
 * tag and go home. Each test builds an activity from an Intent carrying "sign_selected", drives it
 * through shadows and checks the started intents, toasts, clipboard and shared preferences. The
 * Facebook tests read the posted bundle from Facebook.FEED and the session left in the SESSION
 * preferences file.
 */
package info.garrera.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.catchnotes.integration.IntentIntegrator;
import com.facebook.android.Facebook;

import info.garrera.horoscope.activity.ChineseDataViewActivity;
import info.garrera.horoscope.activity.DailyHoroscopeActivity;
import info.garrera.horoscope.activity.DruidHoroscopeActivity;
import info.garrera.horoscope.appsettings.PrefHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SharingTest extends AppTest {
	/**
	 * Name of the preferences file the tests read as the saved Facebook session: a successful post
	 * leaves entries in it, and an error answer must leave it empty.
	 */
	private static final String SESSION = "info.garrera.dailyhoroscope.facebook-session";

	/**
	 * Builds the daily screen for virgo and waits until the reading text is non-empty, so the
	 * share items act on loaded content and not on the not-loaded path tested separately.
	 */
	private DailyHoroscopeActivity loadedDaily() throws Exception {
		Intent intent = new Intent(app, DailyHoroscopeActivity.class).putExtra("sign_selected", "virgo");
		DailyHoroscopeActivity daily = Robolectric.buildActivity(DailyHoroscopeActivity.class, intent).setup().get();
		TextView data = daily.findViewById(R.id.horoscope_data);
		idleUntil(() -> data.getText().length() > 0);
		return daily;
	}

	/**
	 * Clicks the item at this position in the dialog now shown, then idles so the activity start,
	 * clipboard write or toast it causes has happened before the caller asserts. The positions
	 * used here are 0 to send, 2 to copy and 3 to add a note.
	 */
	private static void shareItem(int item) {
		shadowOf((AlertDialog) Screen.dialog()).clickOnItem(item);
		idle();
	}

	@Test
	public void shareSendsCopiesAndNotes() throws Exception {
		PrefHandler.getInstance(app).setAgreedEula(true);
		DailyHoroscopeActivity daily = loadedDaily();
		String reading = ((TextView) daily.findViewById(R.id.horoscope_data)).getText().toString();

		// The long click and menu item 6 open the same share list: this test uses the long click
		// for send and note and the menu for copy.
		daily.findViewById(R.id.horoscope_data_wrapper).performLongClick();
		shareItem(0);
		Intent chooser = shadowOf(daily).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send to", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The subject must be the capitalised sign, any date text, then "(by DailyHoroscope)"; the
		// parentheses are escaped because matches takes a regex.
		assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).matches("Virgo horoscope for .* \\(by DailyHoroscope\\)"));
		// Only the end of the body is checked: the loaded reading followed by the signature block.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(reading + " \n -- \nDailyHoroscope for Android"));

		shadowOf(daily).clickMenuItem(6);
		shareItem(2);
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clipboard.getText().toString().endsWith(reading + " \n -- \nDailyHoroscope for Android"));
		assertEquals("Text copied to the clipboard", ShadowToast.getTextOfLatestToast());

		daily.findViewById(R.id.horoscope_data_wrapper).performLongClick();
		shareItem(3);
		Intent note = shadowOf(daily).getNextStartedActivity();
		assertEquals(IntentIntegrator.ACTION_ADD, note.getAction());
		// The note text ends with the signature and a hashtag line, which the notes screen later
		// looks up by tag.
		assertTrue(note.getStringExtra(Intent.EXTRA_TEXT).endsWith("DailyHoroscope for Android\n#DailyHoroscope"));
	}

	@Test
	public void beforeTheDataLoadsEveryItemSaysNotLoaded() {
		// Stopping the web server before the activity is built means the reading never loads, so
		// share item 0 may only show the not-loaded toast.
		server.stop(0);
		Intent intent = new Intent(app, DruidHoroscopeActivity.class).putExtra("sign_selected", "oak");
		DruidHoroscopeActivity druid = Robolectric.buildActivity(DruidHoroscopeActivity.class, intent).setup().get();
		shadowOf(druid).clickMenuItem(6);
		shadowOf((AlertDialog) Screen.dialog()).clickOnItem(0);
		assertEquals("The content is not loaded yet. Please wait a moment.", ShadowToast.getTextOfLatestToast());
		// No chooser or other activity may start while the content is missing.
		assertNull(shadowOf(druid).getNextStartedActivity());
	}

	private ChineseDataViewActivity chineseReading() {
		Intent intent = new Intent(app, ChineseDataViewActivity.class).putExtra("sign_selected", "dog")
				.putExtra("horoscope.chinese.year", "2010");
		return Robolectric.buildActivity(ChineseDataViewActivity.class, intent).setup().get();
	}

	/**
	 * Idles until the shown dialog contains the text, then asserts with the dialog text as the
	 * message, so a failure reports what the dialog actually said.
	 */
	private static void waitForDialog(String text) throws Exception {
		idleUntil(() -> Screen.dialogText().contains(text));
		assertTrue(Screen.dialogText(), Screen.dialogText().contains(text));
	}

	@Test
	public void facebookSignsInAndPostsTheReading() throws Exception {
		ChineseDataViewActivity chinese = chineseReading();
		shadowOf(chinese).clickMenuItem(7);
		waitForDialog("Do you want to post to Facebook as Stand-in User ?");
		// After the negative button the same sign-in question must come back; only the positive
		// button below leads to the post checked afterwards.
		Screen.click(DialogInterface.BUTTON_NEGATIVE);
		waitForDialog("Do you want to post to Facebook as Stand-in User ?");
		Screen.click(DialogInterface.BUTTON_POSITIVE);

		// FEED is a static list kept oldest first, so posts from other tests may come before this
		// one; the last entry is this test's post.
		Bundle post = Facebook.FEED.get(Facebook.FEED.size() - 1);
		assertEquals("Chinese yearly horoscope for Dog", post.getString("caption"));
		assertEquals("Chinese yearly horoscope for Dog\n\nLoyal friends stand by you.", post.getString("description"));
		assertEquals("My daily horoscope from the DailyHoroscope for Android", post.getString("message"));
		assertEquals("DailyHoroscope for Android", post.getString("name"));
		assertEquals("http://www.appmaker.example/dailyhoroscope/download/", post.getString("link"));
		assertEquals("http://appmaker.example/dailyhoroscope/logo-for-facebook-android.png", post.getString("picture"));
		assertEquals("Your Facebook status was updated!", ShadowToast.getTextOfLatestToast());
		// A successful post must have saved the session, so later posts can skip sign-in.
		assertTrue(app.getSharedPreferences(SESSION, 0).getAll().size() > 0);
	}

	@Test
	public void anErrorAnswerClearsTheSessionAndOffersRetry() throws Exception {
		// Seeds a saved session whose expiry is a minute ahead, so the app treats it as current,
		// but its token is one the sign-in never handed out, so the post is answered with an
		// error.
		app.getSharedPreferences(SESSION, 0).edit().putString("info.garrera.dailyhoroscope.access_token", "revoked")
				.putLong("info.garrera.dailyhoroscope.expires_in", System.currentTimeMillis() + 60000).commit();
		ChineseDataViewActivity chinese = chineseReading();
		shadowOf(chinese).clickMenuItem(7);
		waitForDialog("You should retry to post to Facebook");
		// The error answer must clear the saved session before the retry is offered.
		assertTrue(app.getSharedPreferences(SESSION, 0).getAll().isEmpty());
		// Accepting the retry starts a fresh sign-in, which shows the usual confirmation question.
		Screen.click(DialogInterface.BUTTON_POSITIVE);
		waitForDialog("Do you want to post to Facebook as Stand-in User ?");
	}

	@Test
	public void myNotesOpensTheTagAndHomeClearsTheStack() {
		ChineseDataViewActivity chinese = chineseReading();
		// Menu item 9 starts the notes app's view action with the lowercase tag as the search
		// query.
		shadowOf(chinese).clickMenuItem(9);
		Intent notes = shadowOf(chinese).getNextStartedActivity();
		assertEquals(IntentIntegrator.ACTION_VIEW, notes.getAction());
		assertEquals("#dailyhoroscope", notes.getStringExtra(SearchManager.QUERY));

		// With activity checking on, starting an intent that no installed activity resolves throws
		// ActivityNotFoundException. The second click therefore takes the no-notes-app path, which
		// must toast and keep the screen open.
		shadowOf(app).checkActivities(true);
		shadowOf(chinese).clickMenuItem(9);
		assertEquals("No notes app is installed", ShadowToast.getTextOfLatestToast());
		assertFalse(chinese.isFinishing());

		shadowOf(chinese).clickMenuItem(2);
		Intent home = shadowOf(chinese).getNextStartedActivity();
		assertEquals(Horoscope.class.getName(), home.getComponent().getClassName());
		// Only the CLEAR_TOP bit is compared, so other flags on the home intent do not break the
		// test.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}
}
