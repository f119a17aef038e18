/*
 * Fills the two sign slots of the compatibility palette from grid taps, and once both hold a sign
 * it opens the compatibility result for the pair. The slot widgets are read straight from the
 * palette activity's fields, so the context must be that activity.
 */
package info.garrera.horoscope.UI.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import info.garrera.horoscope.Horoscope;
import info.garrera.horoscope.UI.element.SignIcon;
import info.garrera.horoscope.activity.CompatibilityDataActivity;
import info.garrera.horoscope.activity.CompatibilityPaletteActivity;

public class CompatibilitGridIconClickListener extends IconClickListener {

	SignIcon _clickedSign;
	/**
	 * Hides the inherited _context with the palette type. The constructor's cast throws
	 * ClassCastException for any other context.
	 */
	CompatibilityPaletteActivity _context;

	/**
	 * Main handler for the UI
	 */
	Handler _mainUIActivityHandler;

	public CompatibilitGridIconClickListener( Context context, SignIcon clickedIcon ) {
		super( context, clickedIcon.getImageButton() );
		this._clickedSign = clickedIcon;
		this._context = (CompatibilityPaletteActivity) context;
	}

	public void onClick( View v ) {
		super.onClick( v );
		if ( Horoscope.getSettings( this._context ).getForcedUpdate() )
			return;
		// The tapped sign goes into the first empty slot. When both are already filled, the tap
		// changes no slot but still reopens the result for the current pair.
		if ( this._context.signImage_1.isDefault() ) {
			this._context.signImage_1.setSign( this._clickedSign.getSign() );
		} else if ( this._context.signImage_2.isDefault() ) {
			this._context.signImage_2.setSign( this._clickedSign.getSign() );
		}

		if ( ( !this._context.signImage_1.isDefault() ) &&
				( !this._context.signImage_2.isDefault() ) ) {
			Intent i = new Intent( this._context, CompatibilityDataActivity.class );
			i.putExtra( "sign_selected", this._context.signImage_1.getSign() );
			i.putExtra( "sign_selected_for_compatibility", this._context.signImage_2.getSign() );
			this._context.startActivity( i );
		}
	}
}
