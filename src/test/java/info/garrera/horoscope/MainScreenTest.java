/*
 * Checks the main screen: the licence agreement on first start, the sign grid that matches the
 * orientation, and the About and Help menu entries. It also checks that the version history shows
 * once after an upgrade and that the agreement screen shows its text. Acceptance and the stored
 * preference version persist in preferences between starts, which is why a second start within one
 * test behaves differently from the first.
 */
package info.garrera.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import info.garrera.horoscope.activity.EULAActivity;
import info.garrera.horoscope.appsettings.PrefHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainScreenTest extends AppTest {

	@Test
	public void eulaAcceptIsStoredAndNotAskedAgain() {
		// With no stored acceptance, the main screen opens the agreement dialog.
		Robolectric.buildActivity(Horoscope.class).setup();
		assertTrue(Screen.dialogText().contains("End User License Agreement"));
		Screen.click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(PrefHandler.getInstance(app).getAgreedEULA());

		// The second start reads the stored acceptance and shows no dialog.
		Robolectric.buildActivity(Horoscope.class).setup();
		assertNull(Screen.dialog());
	}

	@Test
	public void eulaRejectClosesTheScreen() {
		Horoscope main = Robolectric.buildActivity(Horoscope.class).setup().get();
		// Declining closes the main screen and leaves acceptance unset.
		Screen.click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(main.isFinishing());
		assertFalse(PrefHandler.getInstance(app).getAgreedEULA());
	}

	@Test
	public void gridsFollowTheOrientation() {
		ActivityController<Horoscope> controller = Robolectric.buildActivity(Horoscope.class);
		// Acceptance is stored between building and setup, because setup runs the creation that
		// checks it.
		PrefHandler.getInstance(app).setAgreedEula(true);
		Horoscope main = controller.setup().get();
		TableLayout portrait = main.findViewById(R.id.sign_view_table_portrait);
		TableLayout landscape = main.findViewById(R.id.sign_view_table_landscape);
		assertEquals(View.VISIBLE, portrait.getVisibility());
		assertEquals(View.GONE, landscape.getVisibility());
		// Portrait shows four rows of three signs; landscape shows three rows of four.
		assertEquals(4, portrait.getChildCount());
		assertEquals(3, ((TableRow) portrait.getChildAt(0)).getChildCount());
		assertTrue(Screen.text(portrait).startsWith("Aries | Taurus | Gemini\n"));

		// The views found before the change are checked after it, so the screen swaps the two
		// grids within the same activity.
		RuntimeEnvironment.setQualifiers("+land");
		Configuration landscapeConfig = main.getResources().getConfiguration();
		controller.configurationChange(landscapeConfig);
		assertEquals(View.GONE, portrait.getVisibility());
		assertEquals(View.VISIBLE, landscape.getVisibility());
		assertEquals(3, landscape.getChildCount());
		assertEquals("Aries | Taurus | Gemini | Cancer\nLeo | Virgo | Libra | Scorpio\nSagittarius | Capricorn | Aquarius | Pisces\n",
				Screen.text(landscape));
		assertEquals(View.VISIBLE, main.findViewById(R.id.app_panel_launch_button_landscape).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.app_panel_launch_button_portrait).getVisibility());
	}

	@Test
	public void aboutShowsVersionAndOpensTheEula() {
		Horoscope main = startMain();
		// Menu item 3 is About; its text carries the app version and build number.
		shadowOf(main).clickMenuItem(3);
		assertTrue(Screen.dialogText().contains("DailyHoroscope 1.9.2 (20)"));
		Screen.dialog().findViewById(R.id.eula_button).performClick();
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://appmaker.example/dailyhoroscope/eula/", browser.getDataString());
	}

	@Test
	public void helpShowsTips() {
		Horoscope main = startMain();
		// Menu item 13 is Help.
		shadowOf(main).clickMenuItem(13);
		assertTrue(Screen.dialogText().contains("Help tips"));
		assertTrue(Screen.dialogText().contains("Tap a sign to read its daily horoscope."));
	}

	@Test
	public void versionHistoryShowsOnceAfterAnUpgrade() {
		// A stored version of 19 is older than the current 20, so this start counts as an upgrade
		// and shows the version history.
		app.getSharedPreferences("info.garrera.horoscope", 0).edit().putInt(PrefHandler.prefs_version, 19)
				.putBoolean(PrefHandler.prefs_agreedEULA, true).commit();
		Robolectric.buildActivity(Horoscope.class).setup();
		assertTrue(Screen.dialogText().contains("Version history"));
		Screen.click(DialogInterface.BUTTON_POSITIVE);
		assertNull(Screen.dialog());

		// The earlier start stored the current version, so this one shows nothing.
		Robolectric.buildActivity(Horoscope.class).setup();
		assertNull(Screen.dialog());
	}

	@Test
	public void eulaScreenShowsTheText() {
		EULAActivity eula = Robolectric.buildActivity(EULAActivity.class).setup().get();
		assertTrue(Screen.text(eula.getWindow().getDecorView()).contains("End User License Agreement at"));
	}
}
