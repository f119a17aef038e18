/*
 * Opens the yearly Chinese horoscope screen for a tapped sign icon after the inherited press
 * animation. The intent carries the sign and the year fixed at construction.
 */
package info.garrera.horoscope.UI.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import info.garrera.horoscope.Horoscope;
import info.garrera.horoscope.UI.element.SignIcon;
import info.garrera.horoscope.activity.ChineseDataViewActivity;
import info.garrera.horoscope.enums.Extras;

public class ChineseIconClickListener extends SignIconClickListener
{
	String _horoscopeYear;

	public ChineseIconClickListener( Context context, SignIcon clickedIcon, String horoscopeYear )
	{
		super( context, clickedIcon );
		this._horoscopeYear = horoscopeYear;
	}

	@Override
	
	public void onClick( View v )
	{
		super.onClick( v );
		// The inherited forced-update check only ends super.onClick, so it is tested again here to
		// stop navigation.
		if ( Horoscope.getSettings( this._context ).getForcedUpdate() )
			return;
		Intent i = new Intent( this._context, ChineseDataViewActivity.class );
		i.putExtra( "sign_selected", _clickedSignIcon.getSign() );
		i.putExtra( Extras.CHINESE_YEAR, this._horoscopeYear );
		this._context.startActivity( i );
	}
}
