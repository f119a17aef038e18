/*
 * Opens the daily horoscope for the tapped sign icon after the inherited press animation.
 */
package info.garrera.horoscope.UI.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import info.garrera.horoscope.Horoscope;
import info.garrera.horoscope.UI.element.SignIcon;
import info.garrera.horoscope.activity.DailyHoroscopeActivity;

public class MainHoroIconClickListener extends SignIconClickListener {

	public MainHoroIconClickListener( Context context, SignIcon clickedIcon ) {
		super( context, clickedIcon );
	}

	public void onClick( View v ) {
		super.onClick( v );
		// Repeated because the parent's forced-update return only leaves super.onClick, not this
		// method.
		if ( Horoscope.getSettings( this._context ).getForcedUpdate() )
			return;

		Intent i = new Intent( this._context, DailyHoroscopeActivity.class );
		i.putExtra( "sign_selected", this._clickedSignIcon.getSign() );
		this._context.startActivity( i );
	}
}
