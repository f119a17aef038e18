/*
 * Covers the compatibility flow: the app selector opens the two-slot palette, two sign taps fill
 * the slots and open the result screen, and going back changes which slots stay filled. The chosen
 * signs live in static fields of the palette, which the base class resets before each test, so a
 * test sees only its own choices.
 */
package info.garrera.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.TextView;

import info.garrera.horoscope.UI.element.SignIconsGrid;
import info.garrera.horoscope.activity.AppSelectorActivity;
import info.garrera.horoscope.activity.CompatibilityDataActivity;
import info.garrera.horoscope.activity.CompatibilityPaletteActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class CompatibilityTest extends AppTest {

	/** The main screen's apps button, then the selector's button at that position. */
	static android.app.Activity fromSelector(Horoscope main, int position) {
		main.findViewById(R.id.app_panel_launch_button_portrait).performClick();
		AppSelectorActivity selector = next(main, AppSelectorActivity.class);
		android.widget.GridView grid = selector.findViewById(R.id.AppsGridView);
		grid.getAdapter().getView(position, null, grid).performClick();
		assertTrue(selector.isFinishing());
		return selector;
	}

	private static void tapSign(CompatibilityPaletteActivity palette, int index) throws Exception {
		SignIconsGrid grid = (SignIconsGrid) DailyHoroscopeTest.getField(palette, "signGridPortrait");
		grid.getSignIconsArr()[index].getImageButton().performClick();
	}

	@Test
	public void twoSignsShowTheirCompatibility() throws Exception {
		android.app.Activity selector = fromSelector(startMain(), 0);
		ActivityController<CompatibilityPaletteActivity> paletteScreen = nextController(selector, CompatibilityPaletteActivity.class);
		CompatibilityPaletteActivity palette = paletteScreen.get();
		tapSign(palette, 0);
		// The first tap fills the first slot and the second tap fills the second; the result
		// screen starts only once both are set.
		assertEquals("aries", palette.signImage_1.getSign());
		tapSign(palette, 4);
		assertEquals("leo", palette.signImage_2.getSign());

		CompatibilityDataActivity result = next(palette, CompatibilityDataActivity.class);
		TextView data = result.findViewById(R.id.compatibility_data);
		// The compatibility text is filled in from a worker thread, so the looper runs until the
		// text is no longer empty.
		idleUntil(() -> data.getText().length() > 0);
		assertEquals("Aries and Leo share the element Fire and understand each other easily.", data.getText().toString());

		result.findViewById(R.id.sign_icon).performClick();
		assertTrue(result.isFinishing());
		// Pausing and resuming the palette is the same as coming back to it; afterwards the first
		// slot is cleared and the second still holds leo.
		paletteScreen.pause().resume();
		assertTrue(palette.signImage_1.isDefault());
		assertEquals("leo", palette.signImage_2.getSign());
	}

	@Test
	public void eachSelectorClosesItself() {
		// These are two separate selectors; a tap closes only the one it was made on.
		AppSelectorActivity first = org.robolectric.Robolectric.buildActivity(AppSelectorActivity.class).setup().get();
		AppSelectorActivity second = org.robolectric.Robolectric.buildActivity(AppSelectorActivity.class).setup().get();
		android.widget.GridView grid = first.findViewById(R.id.AppsGridView);
		grid.getAdapter().getView(3, null, grid).performClick();
		assertTrue(first.isFinishing());
		assertFalse(second.isFinishing());
	}

	@Test
	public void paletteSlotRules() throws Exception {
		CompatibilityPaletteActivity palette = org.robolectric.Robolectric.buildActivity(CompatibilityPaletteActivity.class).setup().get();
		// Clicking the empty first slot leaves it empty, and clicking it once filled empties it
		// again.
		palette.signImage_1.performClick();
		assertTrue(palette.signImage_1.isDefault());
		tapSign(palette, 1);
		palette.signImage_1.performClick();
		assertTrue(palette.signImage_1.isDefault());

		tapSign(palette, 1);
		tapSign(palette, 2);
		CompatibilityDataActivity result = next(palette, CompatibilityDataActivity.class);
		// The back key on the result clears the stored second choice and keeps the first, so the
		// palette comes back with taurus still chosen.
		result.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(CompatibilityPaletteActivity._secondSignSelected);
		assertEquals("taurus", CompatibilityPaletteActivity._firstSignSelected);
	}
}
