/*
 * The main-screen activity. onCreate runs the start checks, loads the main layout, wires the two
 * more-apps buttons and the two sign tables, shows the layout for the current orientation, and
 * then starts an AutoUpdater. Each orientation has its own SignIconsGrid, created only when that
 * orientation is first shown. Every icon in a grid gets a MainHoroIconClickListener. onResume
 * refreshes whichever grids exist, onStart initialises SourceManager, and the options menu adds
 * settings, about and help entries.
 */
package info.garrera.horoscope;

import android.app.NotificationManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TableLayout;

import info.garrera.horoscope.UI.element.SignIcon;
import info.garrera.horoscope.UI.element.SignIconsGrid;
import info.garrera.horoscope.UI.listener.MainHoroIconClickListener;
import info.garrera.horoscope.activity.GeneralActivity;
import info.garrera.horoscope.appsettings.PrefHandler;
import info.garrera.horoscope.enums.HoroscopeType;
import info.garrera.horoscope.horosources.SourceManager;
import info.garrera.horoscope.updates.AutoUpdater;

/**
 * This is the 'main screen' activity of the app.
 */
public class Horoscope extends GeneralActivity {
	
	public static final String mAppName = "DailyHoroscope";
	public static final String packageName = "info.garrera.horoscope";

	public static final boolean DEBUG = false;
	public static final boolean PRODUCTION = true;
	public static final boolean SHOW_ADS = true;
	
	public static boolean canWriteSources = true;
	public static boolean canReadSources = true;
	
	public static NotificationManager _notificationManager;

	//screen layout elements
	private ImageButton appsSelector_landscape;
	private ImageButton appsSelector_portrait;
	private TableLayout svtLandscape;
	private TableLayout svtPortrait;
	private SignIconsGrid signGridPortrait;
	private SignIconsGrid signGridLandscape;
	
	
	/**
	 * Wrapper method for initializing the "landscape" SignGrid object. Only instantiates the
	 * object if needed.
	 */
	private void initSignGridLandscape() {
		
		// The null guard means repeated resetScreenLayout calls reuse the grid instead of
		// rebuilding it and attaching a second set of listeners.
		if(signGridLandscape == null) {
			// svtLandscape must already be assigned by populateScreenContent, because the grid is
			// built on that table.
			signGridLandscape = new SignIconsGrid(getApplicationContext(), this.svtLandscape, 4, HoroscopeType.ZODIACAL);
			setPaletteButtonListeners(signGridLandscape);
		}
		
	}
	
	
	/**
	 * Wrapper method for initializing the "portrait" SignGrid object. Only instantiates the
	 * object if needed.
	 */
	private void initSignGridPortrait() {
		
		if(signGridPortrait == null) {
			signGridPortrait = new SignIconsGrid(getApplicationContext(), this.svtPortrait, 3, HoroscopeType.ZODIACAL);
			setPaletteButtonListeners(signGridPortrait);
		}
		
	}


	private void populateScreenContent() {
		// This must run after setContentView(R.layout.main). Before that, findViewById returns
		// null and setOnClickListener throws.
		appsSelector_portrait = (ImageButton) findViewById(R.id.app_panel_launch_button_portrait);
		appsSelector_portrait.setOnClickListener(new AppLauncherListener(this));
		appsSelector_landscape = (ImageButton) findViewById(R.id.app_panel_launch_button_landscape);
		appsSelector_landscape.setOnClickListener(new AppLauncherListener(this));
		svtPortrait = (TableLayout) findViewById(R.id.sign_view_table_portrait);
		svtLandscape = (TableLayout) findViewById(R.id.sign_view_table_landscape);
		// This comes last because resetScreenLayout uses both buttons and both tables fetched
		// above. Passing false skips the grid rotation on first display.
		resetScreenLayout(false);
	}
	
	
	
	/**
	 * Assigns click listeners to the sign icons of the given grid.
	 */
	private void setPaletteButtonListeners(SignIconsGrid signGrid) {
		
		
		SignIcon[] signIcons = signGrid.getSignIconsArr();
		
		for(int i = 0; i < signIcons.length; i++) {
			// Each icon gets its own listener, constructed with that icon.
			signIcons[i].setOnClickListener(new MainHoroIconClickListener(this, signIcons[i]));
		}
	}



/**************************************************************************
 * 
 *      LIFECYCLE METHODS
 * 
 * ************************************************************************	
 * 
 * @see android.app.Activity#onCreate(android.os.Bundle)
 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The start checks run before any view is created or populated.
		performOnAppStartChecks();
		
		setContentView(R.layout.main);
		populateScreenContent();
		
		// The updater is started only after the screen is populated, and it gets the application
		// context rather than the activity.
		new AutoUpdater(getApplicationContext()).start();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		
		MenuItem item;
		
		// The third argument sets display order (0, 1, 2); the item ids are independent of it.
		item = menu.add(Menu.NONE, GOTO_SETTINGS, 0, R.string.menu_settings);
		// setShortcut takes the numeric key first and the letter second, so settings answers to 0
		// or s and help answers to 9 or h.
		item.setShortcut('0', 's');
		setMenuIconSafe(item, android.R.drawable.ic_menu_preferences);
		
		item = menu.add(Menu.NONE, GOTO_ABOUT, 1, R.string.menu_about);
		item.setShortcut('1', 'a');
		setMenuIconSafe(item, android.R.drawable.ic_menu_info_details);
		
		item = menu.add(Menu.NONE, GOTO_HELP, 2, R.string.menu_help);
		item.setShortcut('9', 'h');
		setMenuIconSafe(item, android.R.drawable.ic_menu_help);
		
		// The superclass result is returned unchanged, so whether the menu is shown is decided by
		// super.onCreateOptionsMenu.
		return result;
	}
	

	@Override
	protected void onResume() {
		// A grid stays null until its orientation has been shown, so only grids that were created
		// are refreshed.
		if(signGridPortrait != null) {
			signGridPortrait.updateSignIcons(getApplicationContext());
		}
		if(signGridLandscape != null) {
			signGridLandscape.updateSignIcons(getApplicationContext());
		}
		super.onResume();
	}


	@Override
	protected void onStart() {
		super.onStart();
		// This runs on every onStart, so SourceManager is initialised again each time the activity
		// becomes visible.
		SourceManager.init(getApplicationContext());
	}


	@Override
	protected void resetScreenLayout(boolean animationEnabled) {
		
		// Any exception is only printed, which can leave the screen partly switched, for example
		// with one table shown and the other not yet hidden.
		try {
			
			Animation anim;
			
			
			// Every orientation other than portrait, including square or undefined, takes the
			// landscape branch.
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

				initSignGridPortrait();
				// The apps button always rotates; only the grid animation is gated by the flag and
				// the preference.
				anim = AnimationUtils.loadAnimation(this, R.anim.rotate_left);
				appsSelector_portrait.startAnimation(anim);
				appsSelector_portrait.setVisibility(View.VISIBLE);
				appsSelector_landscape.setVisibility(View.GONE);
				svtPortrait.setVisibility(View.VISIBLE);
				svtLandscape.setVisibility(View.GONE);
				
				// Grid rotation needs both the caller's flag and the user's animate-UI preference,
				// so the call from populateScreenContent, which passes false, never animates.
				if(animationEnabled && PrefHandler.getInstance(this).getAnimateUI()) {
					signGridPortrait.animateRotate(this, R.anim.rotate_left);
				}
			}
			
			else {
				
				initSignGridLandscape();
				anim = AnimationUtils.loadAnimation(this, R.anim.rotate_right);
				appsSelector_landscape.startAnimation(anim);
				appsSelector_landscape.setVisibility(View.VISIBLE);
				appsSelector_portrait.setVisibility(View.GONE);
				svtLandscape.setVisibility(View.VISIBLE);
				svtPortrait.setVisibility(View.GONE);
				
				if(animationEnabled && PrefHandler.getInstance(this).getAnimateUI()) {
					signGridLandscape.animateRotate(this, R.anim.rotate_right);
				}
			}
			
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	
	
}
