/*
 * Base for the app's activities. It gathers the shared options-menu handling, popup dialog
 * builders, an analytics session that runs from onStart to onStop, version info and the settings
 * handler. prefHandler and _packageInfo are static and shared by every activity; onCreate fills
 * both. On a configuration change, the last seen orientation is compared and the subclass's
 * resetScreenLayout(true) runs only when it differs. performOnAppStartChecks shows the EULA dialog
 * when it has not been accepted, then the version history once after an upgrade.
 */
package info.garrera.horoscope.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.catchnotes.integration.IntentIntegrator;

import info.garrera.horoscope.Horoscope;
import info.garrera.horoscope.R;
import info.garrera.horoscope.UI.listener.EULAOKClickListener;
import info.garrera.horoscope.appsettings.PrefHandler;
import info.garrera.utils.Analytics;

import java.util.Hashtable;

public abstract class GeneralActivity extends Activity {

	/**
	 * Message code that subclasses' fetch handlers treat as a failed load.
	 */
	protected static final int TERMINAL_EXCEPTION = -1;
	
	/**
	 * Menu ids relative to Menu.FIRST; subclasses add items with these ids, so each must stay
	 * unique within one menu.
	 */
	protected static final int GOTO_SETTINGS = Menu.FIRST;
	protected static final int GOTO_HOME = Menu.FIRST + 1;
	protected static final int GOTO_ABOUT = Menu.FIRST + 2;
	protected static final int GOTO_UPDATE = Menu.FIRST + 3;
	protected static final int GOTO_SHARE = Menu.FIRST + 5;
	protected static final int GOTO_FACEBOOK = Menu.FIRST + 6;
	protected static final int GOTO_SNAPTIC_NOTES = Menu.FIRST + 8;
	protected static final int GOTO_HELP = Menu.FIRST + 12;
	
	/**
	 * Static and shared; each activity's onCreate replaces it.
	 */
	public static PrefHandler prefHandler;
	/**
	 * Cached once per process by initVersionInformation.
	 */
	public static PackageInfo _packageInfo = null;
	/**
	 * Starts at 0, which is Configuration.ORIENTATION_UNDEFINED, so the first configuration change
	 * in an instance always counts as a rotation.
	 */
	private int _screenOrientation = 0;
	
	protected ProgressDialog _progressDialog;

	/* --------- Generic popup windows stuff ------------------ */
	
	/** Show a Dialog with 2 buttons - usually, OK & Cancel */
    public 	AlertDialog.Builder	getPopupDialog(Context context, int icon, String title, View modalView, 
    										   String leftButton, OnClickListener leftButtonClick, 
    										   String rightButtonLabel, OnClickListener rightButtonClick
									) {
    	// The icon given here replaces the default app icon set by the one-button builder.
    	AlertDialog.Builder builder = getPopupDialog(context, title, modalView, leftButton, leftButtonClick, rightButtonLabel, rightButtonClick);
    	return builder.setIcon(icon);
    }
    
    /** Show a Dialog with 1 buttons - usually, OK */
    public 	AlertDialog.Builder	getPopupDialog(Context context, String title, View modalView, String leftButton, 
    		 					 					 						 		 	 OnClickListener leftButtonClick
    		 					 							             ) {
    	
        // The left label becomes the positive button; the app icon is the default.
        return new AlertDialog.Builder(context)
                .setIcon(R.drawable.icon)
                .setTitle(title)
                .setPositiveButton(leftButton, leftButtonClick)
                .setView(modalView);
    }
    
    public 	AlertDialog.Builder	getPopupDialog(Context context, String title, View modalView, String leftButton, 
		 					 								 OnClickListener leftButtonClick, String rightButtonLabel, 
                 	 										 OnClickListener rightButtonClick
								) {
    	AlertDialog.Builder builder = getPopupDialog(context, title, modalView, leftButton, leftButtonClick);
    	// The right label becomes the negative button on the one-button builder.
    	builder.setNegativeButton(rightButtonLabel, rightButtonClick);
    	return builder;
    }
    
    /** Show a Dialog with only 1 button and a 'globally' assigned handler */
    public 	AlertDialog.Builder	getPopupDialog(Context context, String title, View modalView, String leftButton
								) {
    	// The single button just cancels the dialog.
    	return getPopupDialog(context, title, modalView, leftButton, getOnDialogDismissListener());
    }
    
    /** handler for the OK button click*/
    public DialogInterface.OnClickListener getOnDialogDismissListener(){
    	return new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int whichButton) {
                 dialog.cancel();
            }
         };
    }
    
    
    /*
     * Assist functions
     * **/
    protected void finishActivity(String withReason){
    	// Hashtable rejects null values, so withReason must not be null.
    	Hashtable<String, String> endInformation = new Hashtable<String, String>();
		endInformation.put("Activity", this.getClass().getSimpleName());
		endInformation.put("Reason", withReason);
		Analytics.tagEvent("Activity Initiated Finish", endInformation);
    	// The analytics event is sent before the activity finishes.
    	this.finish();
    }
	/**
	 * Interface for the settings (singleton pattern)
	 */
	public static synchronized PrefHandler getSettings(Context context) {
		// Created on first use; onCreate also assigns the field directly without this lock.
		if (prefHandler == null)
			prefHandler = PrefHandler.getInstance(context);

		return prefHandler;
	}
	
	/**
	 * @return The version code of the app, or -1 if unknown
	 */
	public static int getVersionCode() {
		// Returns -1 until version info has been loaded or when loading failed.
		return _packageInfo !=  null ? _packageInfo.versionCode: -1;
	}
	
	/**
	 * Loads the package info first, so this can be used before any onCreate ran.
	 */
	public static int getVersionCode(Context context) {
		initVersionInformation(context);
		return getVersionCode();
	}
	
	/**
	 * @return The version name of the app, or "N/A" if unknown
	 */
	public static String getVersionName() {
		return _packageInfo !=  null ? _packageInfo.versionName: "N/A";
	}
	
	public static void handleButtonPressedAnimation(Context context, View button) {
		// Plays the button_pressed animation on the given view.
		Animation hyperspaceJump = AnimationUtils.loadAnimation(context, R.anim.button_pressed);
		button.startAnimation(hyperspaceJump);
	}

	private static void initVersionInformation(Context context) {
		// Cached only on success; after a NameNotFoundException the field stays null and the next
		// call tries again.
		if (_packageInfo == null) {
			try {
				_packageInfo = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
			} catch (NameNotFoundException e) {
			}
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// quick-checkup to see if the UI has rotated.
		if (screenOrientationChanged() == true) {
			resetScreenLayout(true);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initVersionInformation(this);
		
		// Replaces the shared handler with one obtained for this activity.
		prefHandler = PrefHandler.getInstance(this);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
 
            // Handles the shared ids; any other id falls through, and every item still goes to
            // Activity's handler.
            switch (item.getItemId()) {
 
            case GOTO_HOME:
                    Intent homeIntent = new Intent(this, Horoscope.class);
    				// CLEAR_TOP removes activities stacked above an existing home screen instance.
    				homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    				startActivity(homeIntent);
                    Analytics.tagEvent("Menu Clicked", "Menu", "Home");
                    break;
            case GOTO_SETTINGS:
                    Intent intent = new Intent(this, Preferences.class);
                    startActivity(intent);
                    Analytics.tagEvent("Menu Clicked", "Menu", "Settings");
                    break;
            case GOTO_HELP:
                    showHelpScreen();
                    Analytics.tagEvent("Menu Clicked", "Menu", "Help");
                    break;
            case GOTO_ABOUT:
                    showAboutScreen();
                    Analytics.tagEvent("Menu Clicked", "Menu", "About");
                    break;
            case GOTO_SNAPTIC_NOTES:
            		IntentIntegrator integrator = new IntentIntegrator(this);
					// Opens the notes tagged "#dailyhoroscope" in the notes app.
					integrator.viewNotes("#dailyhoroscope");			
					Analytics.tagEvent("Menu Clicked", "Menu", "Snaptic VIEW");
					break;
            }
 
            return super.onOptionsItemSelected(item);
    }

	@Override   
	protected void onStart()   
	{   
	    super.onStart();   
	    // Each onStart opens an analytics session that the matching onStop ends.
	    Analytics.flurryStartSession(this);
	    Analytics.tagEvent("Activity Started", "Activity", this.getClass().getSimpleName());
	   
	

	}   
	  
	@Override   
	protected void onStop()   
	{   
	    super.onStop();   
	    Analytics.flurryEndSession(this);
	 
	    
	}   
	/**
	 * Runs the EULA and upgrade checks on app start
	 */
	protected void performOnAppStartChecks() {
		// EULA
		checkEULA();

		// The EULA dialog is requested before the upgrade notes, and both can be shown in the same
		// start.
		checkFirstStartAfterUpgrade();
	}
	
	/**
	 * Passes false, which the subclasses shown here treat as "not rotated" and return at once.
	 */
	protected void resetScreenLayout() {
		resetScreenLayout(false);
	}
	protected abstract void resetScreenLayout(boolean flipped);

	/**
	 * With portrait stored and landscape now reported, landscape is stored and true is returned; a
	 * repeat of the same value returns false.
	 */
	protected boolean screenOrientationChanged() {
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == _screenOrientation)
			return false;
		else {
			_screenOrientation = orientation;
			return true;
		}
	}

	protected void setMenuIconSafe(MenuItem menuItem, int drawableId) {
		try {
			// Resources.getSystem() holds only framework resources, so an app drawable id throws
			// here and the item gets no icon.
			Resources.getSystem().getDrawable(drawableId);
			menuItem.setIcon(drawableId);
		} catch (Exception drawableException) {
		}
	}
	
	/**
	 * * About dialog
	 * **/
    public 	boolean		showAboutScreen() {
    		View aboutView = inflateView(R.layout.infodialog_about);
    		TextView _versionNumber = (TextView) aboutView.findViewById(R.id.version_info);
    		// Shows, for example, "DailyHoroscope N/A (-1)" when the package info could not be
    		// read.
    		_versionNumber.setText("DailyHoroscope " + getVersionName() + " (" + getVersionCode(getApplicationContext()) + ")");
    		   
    		Button _eulaButton = (Button) aboutView.findViewById(R.id.eula_button);
    		_eulaButton.setOnClickListener(new View.OnClickListener()
            { 
               @Override
               public void onClick(View v)
               { 
                  // Opens the EULA web page in a browser.
                  Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
                				  .parse("http://appmaker.example/dailyhoroscope/eula/"));
                  startActivity(browserIntent);
               } 
            }); 

    		showOKPopupDialog(this, getString(R.string.app_name), aboutView);
    		
	        Analytics.tagEvent("Dialogs", "Invoked", "About");
	        return true;
	}

	
	/** Show a EULA Dialog   or construct popup dialogs. With 2 buttons - usually, OK & Cancel - especially created for the EULA dialog*/
    public 	boolean		showEULAPopupDialog(Context context, String title, int modalView
								) {
    	// Accept is handled by EULAOKClickListener; Reject finishes this activity and records the
    	// refusal.
    	AlertDialog.Builder b = getPopupDialog(context, R.drawable.icon, getString(R.string.EULA_title), inflateView(modalView),
   		 						 "Accept", new EULAOKClickListener(context),
   		 						"Reject", new DialogInterface.OnClickListener() {
                 						public void onClick(DialogInterface dialog, int whichButton) {
                        						finishActivity("EULA Declined");
                        						Analytics.tagEvent("EULA", "Agreed?", "NO");
                 						}
   		 									} 

   		 							);
    	// Not cancelable, so back cannot close the dialog without a choice.
    	b.setCancelable(false);
    	b.create().show();
    	
    	return true;
    }
	
	/** Show an instance of an OK popup dialog*/
    protected void showOKPopupDialog(Context context, String title, int modalView) {
    	showOKPopupDialog(context, title,  inflateView(modalView));
    }

	public void showOKPopupDialog(Context context, String title, View alertView) {    	
    	getPopupDialog(context, title, alertView, "Ok").create().show();
	}
	
    /** Show a shared 'help tips' dialog */
	private boolean showHelpScreen() {
		View helpView = inflateView(R.layout.infodialog_help);

		showOKPopupDialog(this, getString(R.string.app_name) + " " + getVersionName() + "\n" +  getString(R.string.help_tips_title), helpView);
		
		Analytics.tagEvent("Dialogs", "Invoked", "Help");
		return true;
	}
	
	/** Inflate a view */
    public 	View inflateView(int viewResourceId) {
    	LayoutInflater inflater = getLayoutInflater();
    	// Inflated with no parent, since the view is placed into a dialog.
    	return inflater.inflate(viewResourceId, null);
    }
	
	
	/*
	 * Startup functions
	 * **/
	/**
	 * Check if this release is a fresh install
	 */
	private void checkFirstStartAfterUpgrade() {
		// Check if this release is a fresh install
		if (prefHandler.isFreshInstall() == false && prefHandler.isFirstRun()) {
			// Shown only when this is not a fresh install and this version runs for the first
			// time, meaning after an upgrade.
			View updateMessageView = inflateView(R.layout.version_history);
			getPopupDialog(this, getString(R.string.version_history), updateMessageView, "Cool, dismiss me!", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						// Clearing the first-run flag keeps the version history from showing
						// again.
						prefHandler.setFirstRun(false);
					}
				}
			).create().show();
		}
	}
	
	/**
	 * Is the EULA accepted by the user?
	 */
	private void checkEULA() {
		try{
			// The dialog appears only until the EULA is accepted; any exception here is swallowed
			// and the activity carries on.
			if (prefHandler.getAgreedEULA() == false) {
				this.showEULAPopupDialog(this,  "EULA", R.layout.eula);
			}
		}catch(Exception x){
		}
	}
}
