/*
 * Closes the licence dialog on confirmation, records in the settings that the user agreed, and
 * tags that answer in Analytics.
 */
package info.garrera.horoscope.UI.listener;

import android.content.Context;
import android.content.DialogInterface;

import info.garrera.horoscope.Horoscope;
import info.garrera.utils.Analytics;

public class EULAOKClickListener implements DialogInterface.OnClickListener {

	private Context _context;

	public EULAOKClickListener( Context context ) {
		this._context = context;
	}

	public void onClick( DialogInterface dialog, int which ) {
		dialog.dismiss();
		// The dialog is dismissed before this setting is saved, so it closes even if saving fails.
		Horoscope.getSettings( this._context ).setAgreedEula( true );

		// Save also the answer to Analytics.

		Analytics.tagEvent( "EULA", "Agreed?", "YES" );
	}

}
