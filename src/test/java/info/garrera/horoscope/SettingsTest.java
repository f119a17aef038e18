/*
 * Checks how stored settings reach the app. Theme, hint and font-size choices made in the settings
 * screen take effect when the main screen resumes. The logout entry asks first and then clears the
 * stored session. The animation setting is read on each orientation change. PrefHandler's startup
 * checks are tested by clearing its singleton so that the next getInstance builds a fresh handler,
 * migrating the legacy theme and rearming the version history only after an upgrade.
 */
package info.garrera.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import info.garrera.horoscope.UI.element.SignIcon;
import info.garrera.horoscope.UI.element.SignIconsGrid;
import info.garrera.horoscope.activity.ChineseDataViewActivity;
import info.garrera.horoscope.activity.GeneralActivity;
import info.garrera.horoscope.activity.Preferences;
import info.garrera.horoscope.appsettings.PrefHandler;
import info.garrera.horoscope.style.ColorsRes;
import info.garrera.horoscope.style.Theme;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {

	/**
	 * Returns the first icon, Aries, of the grid held in the named field.
	 */
	private static SignIcon aries(Horoscope main, String grid) throws Exception {
		return ((SignIconsGrid) DailyHoroscopeTest.getField(main, grid)).getSignIconsArr()[0];
	}

	@Test
	public void themeHintsAndFontSizeFollowTheSettings() throws Exception {
		ActivityController<Horoscope> mainScreen = Robolectric.buildActivity(Horoscope.class);
		PrefHandler.getInstance(app).setAgreedEula(true);
		Horoscope main = mainScreen.setup().get();
		shadowOf(main).clickMenuItem(1);
		// The main screen is paused while the settings are in front and resumed after they are
		// destroyed; the checks below show the new settings applied on that resume.
		mainScreen.pause();
		ActivityController<Preferences> settings = nextController(main, Preferences.class);
		((ListPreference) settings.get().findPreference("colorTheme")).setValue("BLUE");
		((ListPreference) settings.get().findPreference("fontSize")).setValue("HUGE");
		((CheckBoxPreference) settings.get().findPreference("showSignHints")).setChecked(false);
		settings.pause().stop().destroy();
		mainScreen.resume();

		SignIcon aries = aries(main, "signGridPortrait");
		assertEquals("BLUE", Theme.getInstance().getName());
		// The grid shows the very bitmap the theme returns for aries, not an equal copy.
		assertSame(Theme.getInstance().getIcon(main, "aries"), ((BitmapDrawable) aries.getImageButton().getDrawable()).getBitmap());
		// Child 1 of a sign icon is its label, which takes the theme's colour and is hidden when
		// hints are off.
		TextView label = (TextView) aries.getChildAt(1);
		assertEquals(ColorsRes.c_BLUE, label.getCurrentTextColor());
		assertEquals(View.GONE, label.getVisibility());

		Intent intent = new Intent(app, ChineseDataViewActivity.class).putExtra("sign_selected", "ox")
				.putExtra("horoscope.chinese.year", "2011");
		ChineseDataViewActivity reading = Robolectric.buildActivity(ChineseDataViewActivity.class, intent).setup().get();
		// The HUGE font size gives this reading a text size of 19.6 pixels.
		assertEquals(19.6f, ((TextView) reading.findViewById(R.id.sign_data)).getTextSize(), 0.01f);
	}

	@Test
	public void facebookLogoutAsksThenLogsOut() {
		// Stores an access token so that there is a session to end.
		app.getSharedPreferences("info.garrera.dailyhoroscope.facebook-session", 0).edit()
				.putString("info.garrera.dailyhoroscope.access_token", "token").commit();
		Preferences settings = Robolectric.buildActivity(Preferences.class).setup().get();
		Preference reset = settings.findPreference("resetFacebook");
		// The click listener is called directly; it asks for confirmation before doing anything.
		reset.getOnPreferenceClickListener().onPreferenceClick(reset);
		assertTrue(Screen.dialogText().contains("Are you sure you want to logout from Facebook?"));
		Screen.click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("You have been logged out from Facebook", ShadowToast.getTextOfLatestToast());
		// Confirming removes every entry from the session preferences.
		assertTrue(app.getSharedPreferences("info.garrera.dailyhoroscope.facebook-session", 0).getAll().isEmpty());
	}

	@Test
	public void animationSettingDecidesWhetherGridsTurn() throws Exception {
		ActivityController<Horoscope> mainScreen = Robolectric.buildActivity(Horoscope.class);
		PrefHandler.getInstance(app).setAgreedEula(true);
		// The setting is read again at each configuration change, so changing it between two turns
		// changes the result.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(PrefHandler.prefs_animateUI, false).commit();
		Horoscope main = mainScreen.setup().get();
		RuntimeEnvironment.setQualifiers("+land");
		mainScreen.configurationChange(main.getResources().getConfiguration());
		// With animation off, the grid shown after the turn carries no animation on its icons.
		assertNull(aries(main, "signGridLandscape").getAnimation());

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(PrefHandler.prefs_animateUI, true).commit();
		RuntimeEnvironment.setQualifiers("+port");
		mainScreen.configurationChange(main.getResources().getConfiguration());
		assertNotNull(aries(main, "signGridPortrait").getAnimation());
	}

	@Test
	public void randomThemePicksOneOfTheFour() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString(PrefHandler.prefs_ColorTheme, "RANDOM").commit();
		// No activity has run and freshProcess left this static null, so it is set here before
		// Theme is used.
		GeneralActivity.prefHandler = PrefHandler.getInstance(app);
		// Twenty draws, each of which must be one of the four named themes, so RANDOM itself is
		// never the result.
		for (int i = 0; i < 20; i++) {
			Theme.getInstance().resetColor();
			assertTrue(Arrays.asList("DEFAULT", "BLUE", "GREEN", "PURPLE").contains(Theme.getInstance().getName()));
		}
	}

	/**
	 * Clearing the singleton makes the next getInstance build a new handler, which runs the
	 * startup checks as a new process would.
	 */
	private static PrefHandler freshPrefHandler() throws Exception {
		setStatic(PrefHandler.class, "_this", null);
		return PrefHandler.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void legacyThemeIsMigratedOnceAndUnknownFontSizeIs14() throws Exception {
		// A legacy integer theme of 3 in the package-named preferences reads as GREEN once the
		// handler is built.
		app.getSharedPreferences("info.garrera.horoscope", 0).edit().putInt(PrefHandler.prefs_ColorTheme, 3).commit();
		PrefHandler prefs = freshPrefHandler();
		assertEquals("GREEN", prefs.getColorTheme());
		// Changing the legacy integer afterwards has no effect, so the migration happens once.
		app.getSharedPreferences("info.garrera.horoscope", 0).edit().putInt(PrefHandler.prefs_ColorTheme, 4).commit();
		assertEquals("GREEN", prefs.getColorTheme());

		// An unknown font size name falls back to 14.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString(PrefHandler.prefs_FontSize, "GIANT").commit();
		assertEquals(14f, prefs.getFontSize(), 0f);
	}

	@Test
	public void versionHistoryIsRearmedOnlyByAnUpgrade() throws Exception {
		PrefHandler fresh = freshPrefHandler();
		// With nothing stored, the handler does not treat this as a first run and reports version
		// 20.
		assertFalse(fresh.isFirstRun());
		assertEquals(20, fresh.getPreferenceVersion());

		// A stored version newer than the current one is not an upgrade.
		fresh.setInt(PrefHandler.prefs_version, 25);
		assertFalse(freshPrefHandler().isFirstRun());

		// An older stored version with an update pending counts as a first run; building the
		// handler clears the pending flag and stores version 20.
		fresh.setInt(PrefHandler.prefs_version, 19);
		fresh.setUpdatePending(true);
		PrefHandler upgraded = freshPrefHandler();
		assertTrue(upgraded.isFirstRun());
		assertFalse(upgraded.getUpdatePending());
		assertEquals(20, upgraded.getPreferenceVersion());
	}
}
