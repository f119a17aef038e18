/*
 * Keeps app settings in two SharedPreferences stores and hands out one shared instance. Only the
 * Context of the first getInstance call builds it, and later calls ignore their argument.
 * Construction also handles per-version state: with no stored version it records the current
 * version code, and when the version code has grown it resets the first-run and update flags
 * before storing the new code. Widget configurations are stored per widget id as "service:signId"
 * strings. The color theme is read from the default store; when it is absent, a legacy integer
 * index in the private store is used and the result is copied into the default store.
 */
package info.garrera.horoscope.appsettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import info.garrera.horoscope.activity.GeneralActivity;
import info.garrera.horoscope.style.ColorsRes;
import info.garrera.horoscope.style.Resources;

import java.util.Calendar;

/**
 * Process-wide holder over two stores: the private "info.garrera.horoscope" file and the default
 * preferences used by the settings screen. Every setter commits synchronously.
 */
public class PrefHandler {
	public static final String prefs_ColorTheme = "colorTheme";
	public static final String prefs_animateUI = "animateUI";
	public static final String prefs_showSignHints = "showSignHints";
	public static final String prefs_FontSize = "fontSize";
	public static final String prefs_LastUpdateDate = "last_update_date";
	public static final String prefs_BirthDate_is_set = "userBirthDate_is_Set";
	public static final String prefs_BirthDate_day = "userBirthDate_day";
	public static final String prefs_BirthDate_month = "userBirthDate_moth";
	public static final String prefs_BirthDate_year = "userBirthDate_year";

	public static final String prefs_firstRun = "firstRun";
	public static final String prefs_agreedEULA = "agreedEULA";
	public static final String prefs_version = "preferenceVersion";

	public static final String prefs_forcedUpdate = "updateIsForced";
	public static final String prefs_UpdatePending = "updateIsPending";

	private static final String prefs_widgetSignID = "widgetSignID";

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	protected static PrefHandler _this = null;
	protected SharedPreferences _settings = null;
	private SharedPreferences _defaultPreferences;

	private PrefHandler(Context ctx) {
		_settings = ctx.getSharedPreferences("info.garrera.horoscope", Context.MODE_PRIVATE);
		_defaultPreferences = PreferenceManager.getDefaultSharedPreferences(ctx);
		// On a fresh install only the version code is written, so the first-run and update flags
		// keep their read defaults, which are false.
		if (isFreshInstall()) {
			setPreferenceVersion(GeneralActivity.getVersionCode(ctx));
		} else if (GeneralActivity.getVersionCode(ctx) > getPreferenceVersion()) {
			resetVersionPreferences();
			setPreferenceVersion(GeneralActivity.getVersionCode(ctx));
		}

	}

	private boolean getBoolean(String prefsName, boolean defaultValue) {
		return _settings.getBoolean(prefsName, defaultValue);
	}

	public static PrefHandler getInstance(Context ctx) {
		if (_this == null) {
			_this = new PrefHandler(ctx);
		}
		return _this;
	}

	private int getInt(String settingsName, int defaultValue) {
		return _settings.getInt(settingsName, defaultValue);
	}

	/**
	 * Maps an int index in the private store to its entry in ColorsRes.themeCodes, using index 0
	 * when the key is missing. An out-of-range index, or a non-int value under that key, is caught
	 * and yields "DEFAULT".
	 */
	private String getLegacyColorTheme() {
		try {
			int themeId = _settings.getInt(prefs_ColorTheme, 0);
			return ColorsRes.themeCodes[themeId];
		} catch (Exception e) {
			return "DEFAULT";
		}
	}

	private String getString(String key, String defaultValue) {
		return _settings.getString(key, defaultValue);
	}

	private void resetVersionPreferences() {
		setFirstRun(true);
		setForcedUpdate(false);
		setUpdatePending(false);
	}

	private void setPreferenceVersion(int preferenceVersion) {
		setInt(prefs_version, preferenceVersion);
	}

	public void addWidgetConfig(int widgetId, String service, String signId) {
		// The key is the fixed prefix plus the widget id, so id 12 is stored under
		// "widgetSignID12". Service "a" and sign "b" give the value "a:b".
		setString(prefs_widgetSignID + widgetId, service + ":" + signId);
	}

	public boolean getAgreedEULA() {
		return getBoolean(prefs_agreedEULA, false);
	}

	public boolean getAnimateUI() {
		return _defaultPreferences.getBoolean(prefs_animateUI, true);
	}

	public int getBirthDateDay() {
		// Until a day is stored, this returns today's day of month; getBirthDateisSet tells a
		// stored date apart from these defaults.
		return getInt(prefs_BirthDate_day, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
	}

	public int getBirthDateMonth() {
		// The default uses Calendar's zero-based month, so January is 0.
		return getInt(prefs_BirthDate_month, Calendar.getInstance().get(Calendar.MONTH));
	}

	public int getBirthDateYear() {
		// The default is the current year minus 20.
		return getInt(prefs_BirthDate_year, Calendar.getInstance().get(Calendar.YEAR) - 20);
	}

	public boolean getBirthDateisSet() {
		return getBoolean(prefs_BirthDate_is_set, false);
	}

	public String getColorTheme() {
		// The string "NULL", in any case, marks the theme as absent. The legacy lookup then runs,
		// and its result is committed so that later reads skip it.
		String themename = _defaultPreferences.getString(prefs_ColorTheme, "NULL");
		if (themename.compareToIgnoreCase("NULL") == 0) {
			themename = getLegacyColorTheme();
			_defaultPreferences.edit().putString(prefs_ColorTheme, themename).commit();
		}
		return themename;
	}

	public float getFontSize() {
		// A size name such as "NORMAL" is looked up in Resources.fontSizes, and a name missing
		// from that map yields 14.
		String fontSize = _defaultPreferences.getString(prefs_FontSize, "NORMAL");
		Float size = Resources.fontSizes.get(fontSize);
		if (size == null)
			return 14;
		return size.floatValue();
	}

	public boolean getForcedUpdate() {
		return _settings.getBoolean(prefs_forcedUpdate, false);
	}

	public int getLastUpdateDate() {
		// -1 means no day has been recorded yet; setLastUpdateCheckedDay writes this key.
		return getInt(prefs_LastUpdateDate, -1);
	}

	public int getPreferenceVersion() {
		return getInt(prefs_version, -1);
	}

	public boolean getShowSignHints() {
		return _defaultPreferences.getBoolean(prefs_showSignHints, true);
	}

	public boolean getUpdatePending() {
		return getBoolean(prefs_UpdatePending, false);
	}

	public String getWidgetConfig(int widgetId) {
		// Returns "NIL" when no config is stored for that widget id.
		return getString(prefs_widgetSignID + widgetId, "NIL");
	}

	public boolean isFirstRun() {
		return getBoolean(prefs_firstRun, false);
	}

	public boolean isFreshInstall() {
		// -1 is the read default, so it appears only when the version key is absent.
		if (getPreferenceVersion() == -1) {
			return true;
		} else {
			return false;
		}
	}

	public void removeWidgetConfig(int widgetId) {
		SharedPreferences.Editor edit = _settings.edit();
		// Removes the same prefix-plus-id key that addWidgetConfig writes.
		edit.remove(prefs_widgetSignID + widgetId);
		edit.commit();
	}

	public void setAgreedEula(boolean b) {
		setBoolean(prefs_agreedEULA, b);
	}

	public void setBirthDateDay(int i) {
		this.setInt(prefs_BirthDate_day, i);
	}

	public void setBirthDateIsSet(boolean b) {
		setBoolean(prefs_BirthDate_is_set, b);
	}

	public void setBirthDateMonth(int i) {
		this.setInt(prefs_BirthDate_month, i);
	}

	public void setBirthDateYear(int i) {
		this.setInt(prefs_BirthDate_year, i);
	}

	/**
	 * Writes to the private store only, never to the default preferences that the settings screen
	 * uses.
	 */
	public void setBoolean(String prefsName, boolean value) {
		SharedPreferences.Editor edit = _settings.edit();
		edit.putBoolean(prefsName, value);
		edit.commit();
	}

	public void setFirstRun(boolean b) {
		setBoolean(prefs_firstRun, b);
	}

	public void setForcedUpdate(boolean b) {
		setBoolean(prefs_forcedUpdate, b);
	}

	public void setInt(String settingsName, int value) {
		SharedPreferences.Editor prefsEditor = _settings.edit();
		prefsEditor.putInt(settingsName, value);
		prefsEditor.commit();
	}

	/**
	 * Stores a day-of-year number under the key that getLastUpdateDate reads.
	 */
	public void setLastUpdateCheckedDay(int dayOfYear) {
		setInt(prefs_LastUpdateDate, dayOfYear);
	}

	public void setString(String settingsName, String value) {
		SharedPreferences.Editor prefsEditor = _settings.edit();
		prefsEditor.putString(settingsName, value);
		prefsEditor.commit();
	}

	public void setUpdatePending(boolean b) {
		setBoolean(prefs_UpdatePending, b);
	}
}
