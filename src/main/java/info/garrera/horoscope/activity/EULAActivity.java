/*
 * Shows the EULA layout without a menu; its resetScreenLayout does nothing, so neither the initial
 * call nor a rotation changes the layout.
 */
package info.garrera.horoscope.activity;

import android.os.Bundle;

import info.garrera.horoscope.R;

public class EULAActivity extends GeneralNoMenuActivity {
	
	protected void resetScreenLayout(boolean flipped) {
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.eula);		
		resetScreenLayout();
		
	}
	
}
