/*
 * Checks the druid horoscope. A tree is chosen on the palette either from the spinner or from a
 * birth date picked in the date dialog, and the reading screen then shows its name and text once
 * the worker thread has loaded them. The second test walks the date-to-tree lookup across start
 * days and the turn of the year.
 */
package info.garrera.horoscope;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import info.garrera.horoscope.activity.DruidHoroscopeActivity;
import info.garrera.horoscope.activity.DruidPaletteActivity;
import info.garrera.utils.DateResources;

import org.junit.Test;

public class DruidTest extends AppTest {

	private static DruidHoroscopeActivity loaded(DruidHoroscopeActivity reading) throws Exception {
		TextView name = reading.findViewById(R.id.sign_name);
		// The name is filled in only after the reading has been fetched, so an empty name means it
		// is still loading.
		idleUntil(() -> name.getText().length() > 0);
		return reading;
	}

	@Test
	public void treeFromTheSpinnerOrTheBirthDateShowsItsReading() throws Exception {
		DruidPaletteActivity palette = next(CompatibilityTest.fromSelector(startMain(), 3), DruidPaletteActivity.class);
		((Spinner) palette.findViewById(R.id.druid_signs)).setSelection(18);
		idle();
		DruidHoroscopeActivity oak = loaded(next(palette, DruidHoroscopeActivity.class));
		assertEquals("Oak", ((TextView) oak.findViewById(R.id.sign_name)).getText().toString());
		assertEquals("People of the Oak are robust and brave.", ((TextView) oak.findViewById(R.id.horoscope_data)).getText().toString());

		// Month 5 is June in the dialog, so this is June 24, which the lookup maps to birch.
		ChineseTest.pickDate(palette, 1990, 5, 24);
		DruidHoroscopeActivity birch = loaded(next(palette, DruidHoroscopeActivity.class));
		assertEquals("Birch", ((TextView) birch.findViewById(R.id.sign_name)).getText().toString());

		((Spinner) palette.findViewById(R.id.druid_signs)).setSelection(16);
		idle();
		DruidHoroscopeActivity mountain = loaded(next(palette, DruidHoroscopeActivity.class));
		// A tree with an alternative name shows it on a second line.
		assertEquals("Mountain\nAlternative: rowan", ((TextView) mountain.findViewById(R.id.sign_name)).getText().toString());
	}

	@Test
	public void druidSignStartsOnItsDayAndWrapsTheYear() {
		// The month is one-based here; oak holds only on 3/21, with linden the day before and
		// hazel the day after, and apple runs from 12/30 across the new year to 1/1.
		assertEquals("oak", DateResources.getDruidSign(3, 21));
		assertEquals("linden", DateResources.getDruidSign(3, 20));
		assertEquals("hazel", DateResources.getDruidSign(3, 22));
		assertEquals("birch", DateResources.getDruidSign(6, 24));
		assertEquals("apple", DateResources.getDruidSign(6, 25));
		assertEquals("apple", DateResources.getDruidSign(12, 30));
		assertEquals("apple", DateResources.getDruidSign(1, 1));
		assertEquals("fir", DateResources.getDruidSign(1, 2));
	}
}
