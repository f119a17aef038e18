/*
 * Plays the shared press animation on the panel button given at construction, whatever view
 * reports the click. Unlike IconClickListener, it has no forced-update check.
 */
package info.garrera.horoscope.UI.listener;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.beldadex.android.UI.element.ImageButtonTransparent;

import info.garrera.horoscope.Horoscope;

public class PanelIconClickListener implements OnClickListener {

	ImageButtonTransparent _buttonClicked;
	Context _context;

	public PanelIconClickListener( Context context, ImageButtonTransparent button ) {
		this._buttonClicked = button;
		_context = context;
	}

	public void onClick( View v ) {
		Horoscope.handleButtonPressedAnimation( this._context, _buttonClicked );
	}
}
