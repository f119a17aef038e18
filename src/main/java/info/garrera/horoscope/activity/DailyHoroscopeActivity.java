/*
 * Shows one sign's horoscope and lets the user step back up to six days with the prev and next
 * buttons. _dateOffset starts at 0. Each allowed tap changes it, locks the buttons and starts a
 * thread that asks HoroGrabber for that offset. The result comes back through horoInfoHandler,
 * which fills the views on the UI thread and unlocks the buttons. A refresh reloads the ad only
 * when more than 15 seconds have passed since the last load. Tapping the sign icon opens the
 * compatibility palette with this sign.
 */
package info.garrera.horoscope.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import info.garrera.horoscope.Horoscope;
import info.garrera.horoscope.R;
import info.garrera.horoscope.ads.AdsenseHelper;
import info.garrera.horoscope.appsettings.PrefHandler;
import info.garrera.horoscope.enums.DialogType;
import info.garrera.horoscope.horoinfo.Horo;
import info.garrera.horoscope.horoinfo.HoroGrabber;
import info.garrera.horoscope.style.Resources;
import info.garrera.horoscope.style.Theme;
import info.garrera.utils.Analytics;

import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

public class DailyHoroscopeActivity extends DataViewShareableActivity implements Runnable {
	
	/**
	 * In milliseconds: the ad reloads at most once per 15 seconds of refreshes.
	 */
	private final int TIME_BETWEEN_AD_REFRESHES = 15000;
	private ImageButton _butNext, _butPrev, _signIcon;
	/**
	 * Replaced by the fetch thread on each run and read on the UI thread by populateInfo and the
	 * share methods.
	 */
	Horo _horoData;
	private Thread _horoFetcher;
	private TextView _horoscopeData;
	private String _signSelected;
	/**
	 * Stays between -_dateOffsetLimit and 0: prev is allowed while |offset| < 6 and next while
	 * offset < 0. For example, at -6 only next works.
	 */
	private int _dateOffset = 0;
	private int _dateOffsetLimit = 6;
	/**
	 * Set when a fetch starts and cleared only after populateInfo succeeds, so taps during a fetch
	 * are ignored and the offset can't move ahead of what is shown.
	 */
	private boolean _scrollButtonsLocked = false;
	
	private Handler horoInfoHandler = new Handler() {
		
		public void handleMessage(Message msg) {
			// Dismissed first so the dialog closes whether the fetch succeeded or not.
			_progressDialog.dismiss();
			
			if (msg.what == 0) {
				try {
					populateInfo(_signSelected);
					_scrollButtonsLocked = false;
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
	 * Runs on the fetch thread with the current _dateOffset and returns false when the grabber
	 * gives null.
	 */
	private boolean getHoroInfo(String signName) {
		HoroGrabber horoGrab = new HoroGrabber();
		
		_horoData = horoGrab.getSignInfo(signName, _dateOffset);
		
		if (_horoData == null)
			return false;
		else
			return true;
	}
	
	/**
	 * This screen sends only the sign names as ad keywords.
	 */
	private Collection<String> getScreenSpecificKeywords() {
		Collection<String> keywordsCollection = new Vector<String>();
		keywordsCollection.addAll(Arrays.asList(Resources._zodiacSignList));
		
		return keywordsCollection;
	}
	
	/**
	 * The palette reads "sign_selected" into its first sign, so this sign becomes the first choice
	 * there.
	 */
	private void invokeShowHoroDetailed(String signSelected, View viewItem) {    
		Analytics.tagEvent("HoroDetails", "Sign", signSelected);
		
		Horoscope.handleButtonPressedAnimation(this, viewItem);
		
		Intent i = new Intent(this, CompatibilityPaletteActivity.class);
		i.putExtra("sign_selected", signSelected);
		startActivity(i);
	}
	
	private boolean nextButtonActive() {
		if (_dateOffset < 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Runs only on the UI thread after a successful fetch. It reloads the ad if due and redraws
	 * the buttons for the new offset, then fills the sign header, the day title, the horoscope and
	 * the description. The horoscope view is kept in _horoscopeData so getSharedContentBody can
	 * read the shown text.
	 */
	private void populateInfo(String signName) throws NullPointerException {
		
		if (shouldReloadAd())
			activateAdUnit();
		updatePrevAndNextButtons();
		
		((ImageButton) findViewById(R.id.sign_icon)).setImageBitmap(Theme.getInstance().getIcon(this, _signSelected));
		
		TextView signNameTextView = (TextView) findViewById(R.id.sign_name);
		signNameTextView.setTextColor(Theme.getInstance().getTextColor());
		// Three lines: the name, the date range in parentheses, and the alias.
		signNameTextView.setText(_horoData.getName() + "\n(" + _horoData.getStartDate() + " to " + _horoData.getEndDate() +")\nAlias: " + _horoData.getAlias());
		
		TextView horoscopeTextView = (TextView) findViewById(R.id.horoscope_title);
		horoscopeTextView.setTextColor(Theme.getInstance().getTextColor());
		horoscopeTextView.setText(_horoData.getDay() + "  " + _horoData.getDateString());
		
		_horoscopeData = (TextView) findViewById(R.id.horoscope_data);
		_horoscopeData.setText(_horoData.getHoroscope());
		_horoscopeData.setTextSize(prefHandler.getFontSize());
		
		TextView signCharacterTitle = (TextView) findViewById(R.id.sign_character_title);
		signCharacterTitle.setTextColor(Theme.getInstance().getTextColor());
		
		TextView signCharacterData = (TextView) findViewById(R.id.sign_character_data);
		signCharacterData.setText(_horoData.getDescription());
		signCharacterData.setTextSize(prefHandler.getFontSize());
	}
	
	/**
	 * Wires the buttons once in onCreate. Each prev or next tap checks the lock first, then the
	 * range, and only then changes the offset and fetches.
	 */
	private void populateScreenLayout() {
		_butPrev = (ImageButton) findViewById(R.id.button_prev);
		_butPrev.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	if (!_scrollButtonsLocked) {
            		if (prevButtonActive()) {
            			_scrollButtonsLocked = true;
            			// The offset changes before startFetcher, so run reads the new value.
            			_dateOffset--;
            			Horoscope.handleButtonPressedAnimation(getApplicationContext(), _butPrev);
            			startFetcher();
            		}
            	}
            }	
		});
		
		_butNext = (ImageButton) findViewById(R.id.button_next);
		_butNext.setOnClickListener(new OnClickListener() {	
            public void onClick(View v) {
            	if (!_scrollButtonsLocked) {
            		if (nextButtonActive()) {
            			_scrollButtonsLocked = true;
            			_dateOffset++;
            			Horoscope.handleButtonPressedAnimation(getApplicationContext(), _butNext);
            			startFetcher();
            		}
            	}
            }
		});
		
		_signIcon = (ImageButton) findViewById(R.id.sign_icon);
		_signIcon.setOnClickListener(new OnClickListener() {
	
			public void onClick(View v) {
				invokeShowHoroDetailed(_signSelected, v);
			}
		});

	    LinearLayout itemLayout = (LinearLayout) findViewById(R.id.horoscope_data_wrapper);
			
		itemLayout.setOnLongClickListener(new OnLongClickListener() {
	      public boolean onLongClick(View v) {
					showDialog(DialogType.DIALOG_SHARE_CONTENT);
	        return true;
	      }
	    });		
	  }
	  
	  /**
	   * Math.abs is enough because the offset never goes above 0; with the limit at 6, prev can
	   * take it down to -6.
	   */
	  private boolean prevButtonActive() {
		  if (Math.abs(_dateOffset) < _dateOffsetLimit)
			  return true;
		  else
			  return false;
	  }

	  /**
	   * onCreate loads an ad just before the first fetch, so the first populateInfo normally skips
	   * the reload. For example, a tap 20 s later gives 20000 > 15000, and the ad reloads.
	   */
	  private boolean shouldReloadAd() {
		  if (System.currentTimeMillis() - _adLastRefreshed  > TIME_BETWEEN_AD_REFRESHES)
			  return true;
		  else
			  return false;
	  }
	  
	  /**
	   * Each call makes a new thread and stores it in _horoFetcher, so Back interrupts the most
	   * recent one.
	   */
	  private void startFetcher() {
		  _progressDialog = ProgressDialog.show(this, getString(R.string.MSG_processing), getString(R.string.MSG_loading_horoscope) ,true, false);
		  _progressDialog.setCancelable(true);	
	      _horoFetcher = new Thread(this);
	  	  _horoFetcher.start();
	  }

	  /**
	   * Uses the same checks as the click handlers, so a button looks disabled exactly when its
	   * range check would reject a tap.
	   */
	  private void updatePrevAndNextButtons() {
		  if (prevButtonActive())
			  _butPrev.setImageBitmap(Theme.getInstance().getIcon(this, "prev"));
		  else
			  _butPrev.setImageResource(R.drawable.prev_disabled);
		  
		  if (nextButtonActive())
			  _butNext.setImageBitmap(Theme.getInstance().getIcon(this, "next"));
		  else
			  _butNext.setImageResource(R.drawable.next_disabled);
	  }
	  
	  @Override
	protected String getSharedContentBody() {
		 // Takes the horoscope text as shown in the view, prefixed with the sign name and date.
		 return _horoData.getName() + " " + _horoData.getDateString() + " \n" + _horoscopeData.getText().toString();
	}

	@Override
	protected String getSharedContentTitle() {
		return _horoData.getName() + " horoscope for " + _horoData.getDateString();
	}

	@Override
	protected String getSharingTags() {
		return "\n#DailyHoroscope";
	}
	
	@Override
	protected void initPassedExtras() {
		try {
			// The sign is lowercased once here for the icon lookup and the grabber. If the extras
			// are missing, the exception is dropped and _signSelected keeps its previous value.
			_signSelected = getIntent().getExtras().getString("sign_selected").toLowerCase();
		} catch (Exception e) {
		}
	}

	@Override
	protected void logActivityStartToAnalytics() {
		Analytics.tagEvent("DailyHoroscope", "Sign", _signSelected);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		setContentView(R.layout.horoview);
		
		populateScreenLayout();
		// This sets _adLastRefreshed before the first fetch, so the first populateInfo does not
		// load the ad again.
		activateAdUnit();
	    startFetcher();
	    
	    performOnAppStartChecks();
	}
	
	@Override
	public boolean 	onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back interrupts the fetch thread before finishing.
			_horoFetcher.interrupt();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void resetScreenLayout(boolean animate) {
		// Both the caller's flag and the animation preference must be true. Portrait rotates left
		// and landscape rotates right.
		if (animate && PrefHandler.getInstance(this).getAnimateUI()) {
			int animationResourceID;
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				animationResourceID = R.anim.rotate_left;
			else
				animationResourceID = R.anim.rotate_right;
			
			_butNext.startAnimation(AnimationUtils.loadAnimation(this, animationResourceID));
			_butPrev.startAnimation(AnimationUtils.loadAnimation(this, animationResourceID));
			_signIcon.startAnimation(AnimationUtils.loadAnimation(this, animationResourceID));
		}
	}
	
	@Override
	public void run() {
		// The handler checks only for 0: success fills the screen, and any other code aborts it.
		if (!getHoroInfo(_signSelected))
			horoInfoHandler.sendEmptyMessage(TERMINAL_EXCEPTION);
		else 
			horoInfoHandler.sendEmptyMessage(0);		
	}
	
	@Override
	protected void showGoogleAd() {
		try {
			AdView adView = (AdView) findViewById(R.id.admob_adview);
			
			AdRequest adRequest = AdsenseHelper.getAdRequest();
			adRequest.setKeywords(AdsenseHelper.getAppKeywords(getScreenSpecificKeywords()));
			
			adView.loadAd(adRequest);

		} catch (Exception e) {
		}
	}
	

}
