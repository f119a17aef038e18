/*
 * Base activity whose options menu stays empty: it returns true without calling super, so
 * GeneralActivity's items are never added.
 */
package info.garrera.horoscope.activity;

import android.view.Menu;

public abstract class GeneralNoMenuActivity extends GeneralActivity {
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
