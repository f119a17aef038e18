/*
 * Tests the home-screen widget through Robolectric's app widget shadow. Until it is configured, a
 * widget created for WidgetProvider opens the main screen. WidgetConfigure stores the chosen sign
 * with the theme name and returns RESULT_OK, and after that a click opens the daily screen for
 * that sign. The second test seeds the config through PrefHandler, calls onUpdate and onDeleted
 * directly, and checks the drawn icon and that deletion resets the stored config to "NIL".
 */
package info.garrera.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TableLayout;

import info.garrera.horoscope.activity.DailyHoroscopeActivity;
import info.garrera.horoscope.appsettings.PrefHandler;
import info.garrera.horoscope.style.Theme;
import info.garrera.horoscope.widget.WidgetConfigure;
import info.garrera.horoscope.widget.WidgetProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WidgetTest extends AppTest {

	/** Clicks the widget as the home screen would and returns the screen its click starts. */
	private Intent clickWidget(AppWidgetManager manager, int id) {
		// getViewFor gives the view the widget shows now, and clicking it fires its pending
		// intent. No activity is in front, so the started intent is read from the application's
		// shadow.
		shadowOf(manager).getViewFor(id).performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void configureStoresTheSignAndDrawsTheWidget() throws Exception {
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		int id = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget_tiny);
		// An unconfigured widget's click opens the main Horoscope screen.
		assertEquals(Horoscope.class.getName(), clickWidget(manager, id).getComponent().getClassName());
		// The host starts the configure screen in a fresh process: no screen of the app ran before.
		freshProcess();

		Intent intent = new Intent(app, WidgetConfigure.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		WidgetConfigure configure = Robolectric.buildActivity(WidgetConfigure.class, intent).setup().get();
		// The grid lists the signs three per row in zodiac order, so child 1 of row 1 is Leo, the
		// sign clicked after the text check.
		TableLayout grid = configure.findViewById(R.id.sign_view_table_portrait);
		assertEquals("Aries | Taurus | Gemini\nCancer | Leo | Virgo\nLibra | Scorpio | Sagittarius\nCapricorn | Aquarius | Pisces\n",
				Screen.text(grid));
		((android.view.ViewGroup) ((android.view.ViewGroup) grid.getChildAt(1)).getChildAt(1)).getChildAt(0).performClick();

		// The config is stored as "sign:themeName", here "leo:" plus the current theme's name.
		assertEquals("leo:" + Theme.getInstance().getName(), PrefHandler.getInstance(app).getWidgetConfig(id));
		// The result must be RESULT_OK and carry the widget id, because the widget host reads both
		// to learn that configuration succeeded.
		assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
		assertEquals(id, shadowOf(configure).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(configure.isFinishing());
		// The same widget now opens the daily screen for leo, which shows that configuring also
		// redrew the widget with a new click target.
		Intent daily = clickWidget(manager, id);
		assertEquals(DailyHoroscopeActivity.class.getName(), daily.getComponent().getClassName());
		assertEquals("leo", daily.getStringExtra("sign_selected"));
	}

	@Test
	public void updateDrawsConfiguredWidgetsAndDeleteForgetsThem() {
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		int id = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget_tiny);
		PrefHandler.getInstance(app).addWidgetConfig(id, "virgo", "DEFAULT");
		new WidgetProvider().onUpdate(app, manager, new int[] { id });
		ImageView button = (ImageView) shadowOf(manager).getViewFor(id);
		// assertSame needs the widget's bitmap to be the very object Theme returns for virgo, not
		// an equal copy.
		assertSame(Theme.getInstance().getIcon(app, "virgo"), ((BitmapDrawable) button.getDrawable()).getBitmap());
		assertEquals("virgo", clickWidget(manager, id).getStringExtra("sign_selected"));

		new WidgetProvider().onDeleted(app, new int[] { id });
		// After deletion the stored config reads "NIL", the value the test expects for a widget
		// with no configuration.
		assertEquals("NIL", PrefHandler.getInstance(app).getWidgetConfig(id));
	}
}
