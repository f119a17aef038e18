/*
 * Shows the compatibility text for the two signs stored in the static fields of
 * CompatibilityPaletteActivity. initPassedExtras copies the intent extras into those fields.
 * onCreate then builds the sign icons, the share gesture and the ad, and starts a background
 * thread that asks CompatibilityGrabber for the text. The thread reports back through a Handler,
 * which fills the text views on the UI thread or aborts the screen. Clicking a sign icon, or
 * pressing Back, clears one of the shared sign fields before leaving.
 */
package info.garrera.horoscope.activity;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import info.garrera.horoscope.R;
import info.garrera.horoscope.UI.element.CompatibilitySignsImageButton;
import info.garrera.horoscope.ads.AdsenseHelper;
import info.garrera.horoscope.appsettings.PrefHandler;
import info.garrera.horoscope.enums.DialogType;
import info.garrera.horoscope.horoinfo.CompatibilityGrabber;
import info.garrera.horoscope.style.Resources;
import info.garrera.horoscope.style.Theme;

import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

public class CompatibilityDataActivity extends DataViewShareableActivity implements Runnable {
	/**
	 * Written by the fetch thread in getCompatibilityInfo and read on the UI thread by
	 * populateInfo and the share methods; it stays null until a fetch returns.
	 */
	private String _compatibilityInfo;
	/**
	 * Kept as fields so resetScreenLayout can animate both icons after populateScreenContent has
	 * looked them up.
	 */
	private CompatibilitySignsImageButton signIcon_1, signIcon_2;
	
	/**
	 * Runs on the UI thread. Message 0 means the text was fetched; any other value aborts with
	 * XML_PARSING_PROBLEM. A NullPointerException while filling the views aborts with -1 instead.
	 */
	private Handler compatibilityResponceHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Dismissing first closes the progress dialog on success and on failure alike.
			_progressDialog.dismiss();
			if (msg.what == 0) {
				try {
					populateInfo();
				}
				catch (NullPointerException e) {
					abortActivity(-1);
				}
			} else {
				abortActivity(XML_PARSING_PROBLEM);
			}
		}
	};

	/**
	 * loadAnimation is called per view, so each icon gets its own Animation instance.
	 */
	private void animateIcon(View viewToAnimate, int animationResourceID) {
		viewToAnimate.startAnimation(AnimationUtils.loadAnimation(this, animationResourceID));
	}
	
	/**
	 * Runs on the fetch thread and reads both sign names from the palette's static fields, so they
	 * must be set before startFetcher. Returns false only when the grabber gives null.
	 */
	private boolean getCompatibilityInfo() {
		CompatibilityGrabber compatibilityGrabber = new CompatibilityGrabber();
		
		_compatibilityInfo = compatibilityGrabber.getInfo(CompatibilityPaletteActivity._firstSignSelected, CompatibilityPaletteActivity._secondSignSelected);
		
		if (_compatibilityInfo == null)
			return false;
		else
			return true;
	}
	
	/**
	 * Ad keywords: every entry of Resources._zodiacSignList plus five fixed phrases. For example,
	 * a list of twelve signs gives 17 keywords.
	 */
	private Collection<String> getScreenSpecificKeywords() {
		Collection<String> keywordsCollection = new Vector<String>();
		keywordsCollection.addAll(Arrays.asList(Resources._zodiacSignList));
		keywordsCollection.add("zodiac compatibility");
		keywordsCollection.add("couple relations");
		keywordsCollection.add("relation advice");
		keywordsCollection.add("love compatibility");
		keywordsCollection.add("business advice");
		
		return keywordsCollection;
	}
	
	/**
	 * Called only from the handler after a successful fetch. The theme colour goes to the title
	 * and the font size preference to the body. A missing view throws NullPointerException here,
	 * which the handler turns into abortActivity(-1).
	 */
	private void populateInfo() {
		int themeFontColor = Theme.getInstance().getTextColor();
		
		TextView tvTitle = (TextView) findViewById(R.id.compatibility_title);
		tvTitle.setTextColor(themeFontColor);
		
		TextView tvInfo = (TextView) findViewById(R.id.compatibility_data);
		tvInfo.setText(_compatibilityInfo);
		tvInfo.setTextSize(prefHandler.getFontSize());
	}
	
	/**
	 * Sets up everything that needs no fetched data, which is why onCreate runs it before
	 * startFetcher. Each icon's listener is tagged 1 or 2 so that a click clears the matching
	 * sign.
	 */
	private void populateScreenContent() {
		
		setupContentShare();

		signIcon_1 = (CompatibilitySignsImageButton)findViewById(R.id.sign_icon);
    signIcon_1.setSign(CompatibilityPaletteActivity._firstSignSelected);
    signIcon_1.setOnClickListener(new CompatibilitySignIconClickListener(1));
        
		int themeFontColor = Theme.getInstance().getTextColor();
		
		((TextView) findViewById(R.id.compatiblity_connector)).setTextColor(themeFontColor);
		
		signIcon_2 = (CompatibilitySignsImageButton)findViewById(R.id.sign_icon_for_compatibility);
    signIcon_2.setSign(CompatibilityPaletteActivity._secondSignSelected);
    signIcon_2.setOnClickListener(new CompatibilitySignIconClickListener(2));
    
    // activateAdUnit also records the load time in _adLastRefreshed.
    activateAdUnit();
    
	}
	
	private void setupContentShare() {
		LinearLayout itemLayout = (LinearLayout) findViewById(R.id.compatibility_data_container);
		
		// A long press opens the share dialog. Returning true consumes the press.
		itemLayout.setOnLongClickListener(new OnLongClickListener() {
      public boolean onLongClick(View v) {
				showDialog(DialogType.DIALOG_SHARE_CONTENT);
        return true;
      }
    });
	}
	  
  /**
   * The dialog is cancelable, but cancelling only closes it; the thread is not stopped and still
   * posts its result to the handler.
   */
  private void startFetcher() {
    _progressDialog = ProgressDialog.show(this, "Processing...", "Loading horoscope data." ,true, false);
    _progressDialog.setCancelable(true);	
  	Thread horoFetcher = new Thread(this);
  	horoFetcher.start();
  }
	
	@Override
	public String getSharedContentBody() throws NullPointerException {
		// Reads the static sign names, so a null sign throws the declared NullPointerException.
		// For example, "leo" and "aries" give "LEO and ARIES." followed by a newline and the
		// fetched text.
		return CompatibilityPaletteActivity._firstSignSelected.toUpperCase() + " and " + CompatibilityPaletteActivity._secondSignSelected.toUpperCase() + ".\n" + _compatibilityInfo;
	}

	@Override
	public String getSharedContentTitle() throws NullPointerException {
		return CompatibilityPaletteActivity._firstSignSelected.toUpperCase() + " and " + CompatibilityPaletteActivity._secondSignSelected.toUpperCase() + " compatibility chart";
	}

	@Override
	protected String getSharingTags() {
		return "\n#DailyHoroscope\n#compatibiilty";
	}

	@Override
	protected void initPassedExtras() {
		try {
			// The extras go into the palette's static fields, not into this activity, so both
			// screens see the same pair. A missing extras bundle throws, the exception is dropped,
			// and the earlier values stay.
			CompatibilityPaletteActivity._firstSignSelected = getIntent().getExtras().getString("sign_selected");
			CompatibilityPaletteActivity._secondSignSelected = getIntent().getExtras().getString("sign_selected_for_compatibility");
		} catch (Exception e) {
		}
	}

	@Override
	protected void logActivityStartToAnalytics() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.horoview_compatibility);

		populateScreenContent();
		startFetcher();
	}
	
	@Override
	public boolean 	onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only the second sign is cleared, so the first choice survives the return to the
			// palette.
			CompatibilityPaletteActivity._secondSignSelected = null;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void resetScreenLayout(boolean animate) {
		// Both the caller's flag and the animation preference must be true. Portrait uses
		// rotate_left and landscape uses rotate_right.
		if (animate && PrefHandler.getInstance(this).getAnimateUI()) {
			int animationResourceID;
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				animationResourceID = R.anim.rotate_left;
			else
				animationResourceID = R.anim.rotate_right;
			
			animateIcon(signIcon_1, animationResourceID);
			animateIcon(signIcon_2, animationResourceID);
		}
	}
	
	@Override
	public void run() {
		// The handler only checks whether the code equals 0, so any other code sent here leads to
		// abortActivity(XML_PARSING_PROBLEM).
		if (!getCompatibilityInfo())
			compatibilityResponceHandler.sendEmptyMessage(TERMINAL_EXCEPTION);
		else 
			compatibilityResponceHandler.sendEmptyMessage(0);		
	}
	
	@Override
	protected void showGoogleAd() {
		// Any exception while building or loading the ad request is dropped, so an ad failure does
		// not stop the screen.
		try {
			AdView adView = (AdView) findViewById(R.id.admob_adview);
			
			AdRequest adRequest = AdsenseHelper.getAdRequest();
			adRequest.setKeywords(AdsenseHelper.getAppKeywords(getScreenSpecificKeywords()));
			
			adView.loadAd(adRequest);
			
		} catch (Exception e) {
		}
	}
	
	private class CompatibilitySignIconClickListener implements OnClickListener {
		
		/**
		 * 1 for the first icon, 2 for the second. Any other value clears nothing but still
		 * finishes the activity.
		 */
		int signClicked = 0;
		
		public CompatibilitySignIconClickListener(int signClicked) {
			this.signClicked = signClicked;
		}
		
	    public void onClick(View v) {
	    	
	    	if (signClicked == 1)
	    		// Reset first sign to force zodiac sign selection (user clicked on first icon)
	    		CompatibilityPaletteActivity._firstSignSelected = null;
	    	else if (signClicked == 2)
	        // Reset second sign to force zodiac sign selection (user clicked on second icon)
	      CompatibilityPaletteActivity._secondSignSelected = null;
	    	
	    	finishActivity("User initiated: compatibility sign disselected");
	    }      
	}

}
