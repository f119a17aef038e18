/*
 * Drives the Chinese horoscope through the app's screens. It goes from the app selector to the
 * sign palette, either by tapping a sign or by picking a birth date, and then into the reading
 * screen. It also checks the date-to-sign lookup at its boundaries. Each test starts from the
 * fresh static state and local web service that the base class sets up.
 */
package info.garrera.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import info.garrera.horoscope.UI.element.SignIconsGrid;
import info.garrera.horoscope.activity.ChineseDataViewActivity;
import info.garrera.horoscope.activity.ChinesePaletteActivity;
import info.garrera.utils.DateResources;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChineseTest extends AppTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Opens the picker behind the info button and sets the date, as a person would. */
	static void pickDate(Activity palette, int year, int month, int day) {
		// The date dialog exists only after the info button is clicked, so Screen.dialog() must
		// follow the click; updateDate takes a zero-based month, as DatePickerDialog does.
		palette.findViewById(R.id.info_button).performClick();
		((DatePickerDialog) Screen.dialog()).updateDate(year, month, day);
		Screen.click(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void chinese2011ShowsTheTappedSignsYear() throws Exception {
		ChinesePaletteActivity palette = next(CompatibilityTest.fromSelector(startMain(), 1), ChinesePaletteActivity.class);
		SignIconsGrid grid = (SignIconsGrid) DailyHoroscopeTest.getField(palette, "signGridPortrait");
		// The first row of the portrait grid reads Rat, Ox, Tiger, so index 2 is Tiger.
		assertEquals("Rat | Ox | Tiger\n", Screen.text((android.view.View) grid.getSignIconsArr()[0].getParent()));
		grid.getSignIconsArr()[2].getImageButton().performClick();

		ChineseDataViewActivity reading = next(palette, ChineseDataViewActivity.class);
		assertEquals("Year 2011 in general", text(reading, R.id.general_year_desc_title));
		assertTrue(text(reading, R.id.general_year_desc_data).startsWith("The year of the Metal Rabbit"));
		assertEquals("Year 2011 for Tiger", text(reading, R.id.sign_title));
		assertEquals("Take a breath before each leap.", text(reading, R.id.sign_data));
		// The sign name view joins the name, the alternative name and the fixed element on three
		// lines.
		assertEquals("Tiger\nAlternative: Big cat\nFixed Element: Wood", text(reading, R.id.sign_name));
	}

	@Test
	public void birthDatePicksTheSignOrSaysItCanNot() {
		ChinesePaletteActivity palette = next(CompatibilityTest.fromSelector(startMain(), 2), ChinesePaletteActivity.class);
		// Month 1 is February in the dialog, so this is the 3rd of February 1985, before the 20th
		// on which the lookup turns from rat to ox; hence Rat.
		pickDate(palette, 1985, 1, 3);
		ChineseDataViewActivity reading = next(palette, ChineseDataViewActivity.class);
		assertEquals("Year 2010 for Rat", text(reading, R.id.sign_title));

		// 1900 lies before 1924, the first year the lookup covers, so the palette shows the toast
		// and starts no reading.
		pickDate(palette, 1900, 5, 1);
		assertEquals("Could not calculate the Chinese sign for this date. Please write to us: support@appmaker.example",
				ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(palette).getNextStartedActivity());
	}

	@Test
	public void chineseSignTurnsOnTheYearsSeparatorDay() {
		// The month is one-based here; dates before 1924 or after 2043 give null.
		assertEquals("rat", DateResources.getChineseSign(1985, 2, 19));
		assertEquals("ox", DateResources.getChineseSign(1985, 2, 20));
		assertEquals("dog", DateResources.getChineseSign(2018, 2, 17));
		assertEquals("pig", DateResources.getChineseSign(1924, 1, 1));
		assertEquals("pig", DateResources.getChineseSign(2043, 12, 31));
		assertNull(DateResources.getChineseSign(1923, 12, 31));
		assertNull(DateResources.getChineseSign(2044, 1, 1));
	}
}
