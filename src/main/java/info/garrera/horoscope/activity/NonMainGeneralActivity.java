/*
 * Base activity that keeps GeneralActivity's options menu and appends a Go Home item with shortcut
 * keys '0' and 'h'.
 */
package info.garrera.horoscope.activity;

import android.view.Menu;

import info.garrera.horoscope.R;

public abstract class NonMainGeneralActivity extends GeneralActivity {
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// super runs first, so the inherited items come before the home entry, and its return
		// value is passed back unchanged.
		boolean result = super.onCreateOptionsMenu(menu);
		menu.add(0, GOTO_HOME, 0, R.string.menu_go_home).setShortcut('0', 'h').setIcon(R.drawable.menu_home);
		return result;
	}
}
