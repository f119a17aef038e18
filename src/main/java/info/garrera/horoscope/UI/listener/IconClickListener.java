package info.garrera.horoscope.UI.listener;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

import info.garrera.horoscope.Horoscope;

/**
 * Base click handler: it ignores clicks during a forced update and otherwise animates the stored
 * icon.
 */
public class IconClickListener implements OnClickListener {
	protected ImageButton _clickedIcon;
	protected Context _context;

	public IconClickListener( Context context, ImageButton clickedIcon ) {
		this._clickedIcon = clickedIcon;
		this._context = context;
	}

	public void onClick( View v ) {
		// Ignore clicks while a data update is enforced.
		if ( Horoscope.getSettings( this._context ).getForcedUpdate() ) {
			// This skips only the animation: an overriding onClick that calls super checks the same
			// setting before doing its own work.
			return;
		}
		// Animate
		Horoscope.handleButtonPressedAnimation( this._context, this._clickedIcon );
	}
}
