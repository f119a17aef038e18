/*
 * Lets the user pick two zodiac signs for a compatibility check. The choices live in the public
 * static fields _firstSignSelected and _secondSignSelected, which this screen and
 * CompatibilityDataActivity both read and write. onResume reloads them into the two sign buttons,
 * so a slot cleared on the other screen shows on return. The portrait and landscape sign grids are
 * each built the first time their orientation is shown. Only the grid for the current orientation
 * is visible.
 */
package info.garrera.horoscope.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TableLayout;
import android.widget.TextView;

import info.garrera.horoscope.R;
import info.garrera.horoscope.UI.element.CompatibilitySignsImageButton;
import info.garrera.horoscope.UI.element.SignIcon;
import info.garrera.horoscope.UI.element.SignIconsGrid;
import info.garrera.horoscope.UI.listener.CompatibilitGridIconClickListener;
import info.garrera.horoscope.UI.listener.CompatibilityIconClickListener;
import info.garrera.horoscope.appsettings.PrefHandler;
import info.garrera.horoscope.enums.HoroscopeType;
import info.garrera.horoscope.style.Theme;

public class CompatibilityPaletteActivity extends NonMainGeneralActivity {
	
	public  CompatibilitySignsImageButton signImage_1, signImage_2;
	
	/**
	 * Static, so the values outlive this activity instance and are shared with
	 * CompatibilityDataActivity. Both screens set a field to null to clear that slot.
	 */
	public static String _firstSignSelected, _secondSignSelected;
	private TableLayout svtPortrait, svtLandscape;
	private SignIconsGrid signGridPortrait, signGridLandscape;
	
	private void animateIcon(View viewToAnimate, int animationResourceID) {
		viewToAnimate.startAnimation(AnimationUtils.loadAnimation(this, animationResourceID));
	}

	/**
	 * The null check builds the grid and attaches its listeners only once per activity instance;
	 * later resetupBody calls reuse it.
	 */
	private void initSignGridLandscape() {
		if (signGridLandscape == null) {
			signGridLandscape = new SignIconsGrid(getApplicationContext(), svtLandscape, 4, HoroscopeType.ZODIACAL);
			setPaletteButtonListeners(signGridLandscape);
		}
	}
	
	private void initSignGridPortrait() {
		if (signGridPortrait == null) {
			signGridPortrait = new SignIconsGrid(getApplicationContext(), svtPortrait, 3, HoroscopeType.ZODIACAL);
			setPaletteButtonListeners(signGridPortrait);
		}
	}

	/**
	 * Both tables and both buttons are looked up before resetScreenLayout(false), because
	 * resetupBody needs the tables. Passing false shows the right grid without animation.
	 */
	private void populateScreenContent() {
		svtPortrait = (TableLayout) findViewById(R.id.sign_view_table_portrait);
		svtLandscape = (TableLayout) findViewById(R.id.sign_view_table_landscape);
		signImage_1 = (CompatibilitySignsImageButton) findViewById(R.id.sign_icon);
		signImage_2 = (CompatibilitySignsImageButton) findViewById(R.id.sign_icon_for_compatibility);
		
		signImage_1.setSign(_firstSignSelected);
		signImage_2.setSign(_secondSignSelected);
		
		setCompatibilityIconListeners();
	        
		int themeFontColor = Theme.getInstance().getTextColor();
		
		((TextView) findViewById(R.id.compatiblity_connector)).setTextColor(themeFontColor);
		
		resetScreenLayout(false);
	}
	
	/**
	 * Picks the grid for the current orientation, builds it if needed, shows its table and sets
	 * the other to GONE, so exactly one grid is visible.
	 */
	private void resetupBody(boolean animate) {
		int animationResourceID;
	    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
	    	animationResourceID = R.anim.rotate_left;
	    	
	    	initSignGridPortrait();
	    	svtPortrait.setVisibility(View.VISIBLE);
	    	svtLandscape.setVisibility(View.GONE);
	    	
	    	// Animate views
	    	if (animate && PrefHandler.getInstance(this).getAnimateUI())
	    		signGridPortrait.animateRotate(this, animationResourceID);
	    } else {
	    	animationResourceID = R.anim.rotate_right;
	    	
	    	initSignGridLandscape();
	    	svtLandscape.setVisibility(View.VISIBLE);
	    	svtPortrait.setVisibility(View.GONE);
			
	    	// Animate views
	    	if (animate && PrefHandler.getInstance(this).getAnimateUI())
	    		signGridLandscape.animateRotate(this, animationResourceID);
	    }
	}
	
	private void setCompatibilityIconListeners() {
	    signImage_1.setOnClickListener(new CompatibilityIconClickListener(this));
	    signImage_2.setOnClickListener(new CompatibilityIconClickListener(this));
	}
	
	/**
	 * Each icon gets its own listener built with that icon, so a click is tied to the icon that
	 * was tapped.
	 */
	private void setPaletteButtonListeners(SignIconsGrid signGrid) {
		SignIcon[] signIconsArr = signGrid.getSignIconsArr();
		for(int i=0; i < signIconsArr.length; i++) {
			signIconsArr[i].setOnClickListener(new CompatibilitGridIconClickListener(this, signIconsArr[i]));
		}
	}
	
	
	/**
	 * onCreate calls this before setContentView, so populateScreenContent shows the passed signs.
	 * A missing extras bundle leaves the earlier static values in place.
	 */
	protected void initPassedExtras() {
		// Passing extras
		try {
			_firstSignSelected = getIntent().getExtras().getString("sign_selected");
			_secondSignSelected = getIntent().getExtras().getString("sign_selected_for_compatibility");
		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPassedExtras();
		setContentView(R.layout.compatibility_palette);
		
		populateScreenContent();		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	    // Re-applies the static signs, since CompatibilityDataActivity may have cleared one while
	    // this screen was in the background.
	    signImage_1.setSign(_firstSignSelected);
	    signImage_2.setSign(_secondSignSelected);
	}
	
	@Override
	protected void resetScreenLayout(boolean animate) {
		// The two buttons animate only when the flag and the user preference both allow it;
		// resetupBody runs either way.
		if (animate && PrefHandler.getInstance(this).getAnimateUI()) {
			int animationResourceID;
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				animationResourceID = R.anim.rotate_left;
			else
				animationResourceID = R.anim.rotate_right;

			animateIcon(signImage_1, animationResourceID);
			animateIcon(signImage_2, animationResourceID);
		}
		
		resetupBody(animate);
	}

}
