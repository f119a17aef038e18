/*
 * Shows the app selector grid, gives it this activity through setInvokingActivity, and sets its
 * column count after checking orientation.
 */
package info.garrera.horoscope.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import info.garrera.horoscope.R;
import info.garrera.horoscope.slidingpanel.AppsGridView;

public class AppSelectorActivity extends GeneralNoMenuActivity {

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		this.setContentView( R.layout.apps_selector );

		AppsGridView agv = (AppsGridView) this.findViewById( R.id.AppsGridView );
		agv.setInvokingActivity( this );

		int orientation = this.getResources().getConfiguration().orientation;
		// Both orientations get three columns.
		if ( orientation == Configuration.ORIENTATION_PORTRAIT ) {
			agv.setNumColumns( 3 );
		} else {
			agv.setNumColumns( 3 );
		}
	}

	/**
	 * Left empty, so a layout reset on this screen does nothing.
	 */
	@Override
	protected void resetScreenLayout( boolean animate ) {}
}
