/*
 * Shows the Druid horoscope for the sign named in the launching intent. onCreate sets the layout
 * and ad, then startFetcher shows a progress dialog and runs run() on a new thread, which loads
 * the sign through DruidGrabber. run() posts a result code to fetcherResponceHandler, which runs
 * on the UI thread, closes the dialog and either fills the views or aborts. The share getters read
 * the loaded data and throw NullPointerException until it is there.
 */
package info.garrera.horoscope.activity;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import info.garrera.horoscope.R;
import info.garrera.horoscope.ads.AdsenseHelper;
import info.garrera.horoscope.appsettings.PrefHandler;
import info.garrera.horoscope.horoinfo.DruidGrabber;
import info.garrera.horoscope.horoinfo.GeneralHoro;
import info.garrera.horoscope.style.Resources;
import info.garrera.horoscope.style.Theme;
import info.garrera.utils.Analytics;

import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

public class DruidHoroscopeActivity extends DataViewShareableActivity implements Runnable{
	private GeneralHoro _horoscopeInfo;
	/**
	 * Static, so it is shared by every instance; it is read by the fetcher thread and by
	 * analytics.
	 */
	public static String _signSelected;

	/**
	 * The result is kept in a field that the UI thread reads only after the handler message, so
	 * views are never touched off the UI thread.
	 */
	private boolean getHoroscopeInfo() {
		_horoscopeInfo = new DruidGrabber().getInfo(_signSelected);
		if (_horoscopeInfo == null)
			return false;
		else
			return true;
	}

	private Collection<String> getScreenSpecificKeywords(){
		Collection<String> extraKeywords = new Vector<String>();
		// Ad keywords are every Druid sign name plus "druid horoscope".
		extraKeywords.addAll(Arrays.asList(Resources._druidSignList));
		extraKeywords.add("druid horoscope");
		
		return extraKeywords;
	}

	private void populateInfo() {
		TextView hSign = (TextView) findViewById(R.id.sign_name);
		hSign.setTextColor(Theme.getInstance().getTextColor());

		String name = _horoscopeInfo.getName();
		// The alternative goes on its own line unless it is exactly "none"; a null alternative
		// throws here, which the handler turns into abortActivity(-1).
		if(_horoscopeInfo.getAlternative().compareTo("none") != 0){
			name += "\nAlternative: " + _horoscopeInfo.getAlternative();
		}		
		
		hSign.setText(name);
		
		TextView horoText = (TextView) findViewById(R.id.horoscope_data);
		String desc = _horoscopeInfo.getDescription();

		horoText.setText(desc);
		// The font size comes from the static prefHandler that GeneralActivity.onCreate sets.
		horoText.setTextSize(GeneralActivity.prefHandler.getFontSize());
	}

	private void startFetcher() {
		// The dialog is indeterminate and is then made cancelable, so back can close it; the fetch
		// thread keeps running and its later dismiss is then on a closed dialog.
		_progressDialog = ProgressDialog.show(this, "Processing...",
				"Loading horoscope data.", true, false);
		_progressDialog.setCancelable(true);
		// The thread runs this activity's run().
		Thread thread = new Thread(this);
		thread.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.druid_horoscope);
		activateAdUnit();
		// Runs after setContentView, so the views exist when the handler fills them.
		startFetcher();
	}

	@Override
	public void run() {
		if (!getHoroscopeInfo()) {
			fetcherResponceHandler.sendEmptyMessage(TERMINAL_EXCEPTION);
		} else {
			fetcherResponceHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Created when the activity is constructed, on the UI thread, so handleMessage runs there.
	 * Code 0 means loaded; TERMINAL_EXCEPTION aborts with XML_PARSING_PROBLEM.
	 */
	private Handler fetcherResponceHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Dismissed first, so the dialog closes on both the success and the failure path.
			_progressDialog.dismiss();
			if (msg.what == 0) {
				try{
					populateInfo();
				}catch(NullPointerException ns){
					abortActivity(-1); //-1 = Couldn't get the screen info
				}
			} else {
				abortActivity(XML_PARSING_PROBLEM);
			}
		}
	};

	/*
	 * ----------- SETTINGS ----------------------------
	 */
	protected void resetScreenLayout(boolean flipped) {
		// Apply the animation only if defined and effect set to ON
		if(!flipped) return;
		// Only a real rotation passes true; the plain resetScreenLayout() call passes false and
		// returns above.
		if (PrefHandler.getInstance(this).getAnimateUI()) {
			int imageResourceId;
			// Portrait uses rotate_left and any other orientation uses rotate_right.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				imageResourceId =  R.anim.rotate_left;
			else
				imageResourceId =  R.anim.rotate_right;
			ImageButton infoSign = (ImageButton) findViewById(R.id.sign_icon);

	        // Load the animation resource
	        Animation animation = AnimationUtils.loadAnimation(this, imageResourceId);
	        
	        // Start the animation
	        infoSign.startAnimation(animation);
		}
	}

	
	@Override
	protected void showGoogleAd() {
		try{
			// The whole ad setup sits in one try, so any failure just leaves the ad unloaded.
			AdView admobAdView = (AdView)findViewById(R.id.admob_adview);
			AdRequest adRequest = AdsenseHelper.getAdRequest();
			adRequest.setKeywords(AdsenseHelper.getAppKeywords(this.getScreenSpecificKeywords()));
			admobAdView.loadAd(adRequest);
		}catch(Exception e){
			
		}
	}
	/*
	 * ----------- Sharing stuff ----------------------------
	 */
	/* Return the shareable body of this component. Note: This is not to be called before the horoscope info is loaded otherwise will throw an exception! */
	public String getSharedContentBody() throws NullPointerException{
		// The body is the title, a blank line and the description, as in "<name>'s Druid
		// horoscope\n\n<description>".
		return getSharedContentTitle() + "\n" + "\n"
		+ _horoscopeInfo.getDescription();
	}
	
	public String getSharedContentTitle() throws NullPointerException{
		return _horoscopeInfo.getName() + "'s Druid horoscope";				
		}


	@Override
	protected String getSharingTags() {
		// The leading line break keeps the tags off the footer line when they are appended to a
		// note.
		return "\n#DailyHoroscope\n#Druid";
	}

	@Override
	protected void initPassedExtras() {
		// If the intent has no extras, the exception is swallowed and _signSelected keeps its
		// previous static value.
		try {
		    //The key argument here must match that used in the other activity
			Bundle extras = getIntent().getExtras();
			_signSelected = extras.getString("sign_selected");

		} catch (Exception e) {
		}
	}

	@Override
	protected void logActivityStartToAnalytics() {
		Analytics.tagEvent("Druid Horoscope", "Sign",  _signSelected);
		
	}
}
