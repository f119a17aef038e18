/*
 * Handles a tap on an app icon in a panel: it tries to close the screen that holds it, then opens
 * the screen mapped from its stored AppIntents code. Where that screen needs it, the intent also
 * carries a Chinese year or a fresh-start flag.
 */
package info.garrera.horoscope.UI.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.beldadex.android.UI.element.ImageButtonTransparent;

import info.garrera.horoscope.Horoscope;
import info.garrera.horoscope.activity.ChinesePaletteActivity;
import info.garrera.horoscope.activity.CompatibilityPaletteActivity;
import info.garrera.horoscope.activity.DruidPaletteActivity;
import info.garrera.horoscope.enums.AppIntents;
import info.garrera.horoscope.enums.Extras;

public class AppsPanelListener extends PanelIconClickListener {

	/**
	 * The constructor sets this AppIntents code and getActivityIntent switches on it. Switching
	 * unboxes the Integer, so a null value throws NullPointerException.
	 */
	Integer _appIntent;

	public AppsPanelListener( Context context, ImageButtonTransparent button, Integer appIntent ) {
		super( context, button );
		this._appIntent = appIntent;
	}

	/**
	 * Picks the screen for the stored AppIntents code: the Chinese palette for 2010 or 2011, the
	 * druid palette, the compatibility palette, and for any other value the main screen.
	 */
	private Intent getActivityIntent() {

		Intent intent;
		switch ( this._appIntent ) {

			case AppIntents.CHINESE_2010:
				intent = new Intent( this._context, ChinesePaletteActivity.class );
				intent.putExtra( Extras.CHINESE_YEAR, "2010" );
				return intent;

			case AppIntents.CHINESE_2011:
				intent = new Intent( this._context, ChinesePaletteActivity.class );
				intent.putExtra( Extras.CHINESE_YEAR, "2011" );
				return intent;

			case AppIntents.DRUID_HOROSCOPE:
				return new Intent( this._context, DruidPaletteActivity.class );

			case AppIntents.ZODIAC_COMPATIBILITY:
				intent = new Intent( this._context, CompatibilityPaletteActivity.class );
				intent.putExtra( "info.garrera.horoscope.fresh_start", true );
				return intent;

			default:
				return new Intent( this._context, Horoscope.class );
		}
	}

	/**
	 * Unlike the parent, this never calls super.onClick, so no press animation plays.
	 */
	@Override
	public void onClick( View v ) {
		// The context is cast to Activity so it can be finished. If it is not an Activity, the
		// ClassCastException is caught and logged, and the new screen is still started with that
		// context.
		try {
			Activity a = (Activity) this._context;
			a.finish();
		} catch ( Exception e ) {
			Log.e( getClass().getSimpleName(), "Could not finish the AppSelector Activity" );
		}
		Intent intent = getActivityIntent();
		this._context.startActivity( intent );
	}
}
