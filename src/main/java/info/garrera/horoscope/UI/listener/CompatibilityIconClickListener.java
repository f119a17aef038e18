/*
 * Handles taps on a compatibility slot button after the press animation. An empty slot plays a
 * full-turn rotation. A filled slot is reset with setSign(null), which makes it a slot the grid
 * listener can fill again.
 */
package info.garrera.horoscope.UI.listener;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import info.garrera.horoscope.Horoscope;
import info.garrera.horoscope.R;
import info.garrera.horoscope.UI.element.CompatibilitySignsImageButton;

public class CompatibilityIconClickListener implements OnClickListener {

	Context _context;

	public CompatibilityIconClickListener( Context context ) {
		this._context = context;
	}

	public void onClick( View v ) {
		// The cast means this listener only works on CompatibilitySignsImageButton views; any
		// other view throws ClassCastException.
		CompatibilitySignsImageButton clickedBtn = (CompatibilitySignsImageButton) v;
		Horoscope.handleButtonPressedAnimation( this._context, v );

		if ( clickedBtn.isDefault() ) {
			Animation rotate_left = AnimationUtils.loadAnimation( this._context, R.anim.rotate_360_left );
			clickedBtn.startAnimation( rotate_left );
		} else {
			clickedBtn.setSign( null );
		}
	}
}
