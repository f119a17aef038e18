/*
 * Shows the yearly Chinese horoscope for one sign. onCreate loads the year's general text and the
 * sign's details through HoroChineseGrabber, and only if the sign was found does it fill the views
 * and turn on ads. The sign and year come from the intent in initPassedExtras, the only method
 * here that sets them, so it must have run before onCreate reaches getHoroDetails. The loaded
 * HoroChinese also feeds the sharing title and body. The sign icon set while filling the views is
 * what resetScreenLayout rotates.
 */
package info.garrera.horoscope.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import info.garrera.horoscope.R;
import info.garrera.horoscope.ads.AdsenseHelper;
import info.garrera.horoscope.appsettings.PrefHandler;
import info.garrera.horoscope.enums.Extras;
import info.garrera.horoscope.horoinfo.HoroChinese;
import info.garrera.horoscope.horoinfo.HoroChineseGrabber;
import info.garrera.horoscope.style.Resources;
import info.garrera.horoscope.style.Theme;
import info.garrera.utils.Analytics;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Vector;

public class ChineseDataViewActivity extends DataViewShareableActivity {
	private String _horosopeYear;
	private String _signSelected;
	private HoroChinese _horoInfo;
	private String _generalInfo;
	private ImageButton _signIcon;

	/**
	 * Returns false when the grabber has no info for the sign. The general year text is stored
	 * either way and is then left unused.
	 */
	private boolean getHoroDetails( String sign ) {
		HoroChineseGrabber hg = new HoroChineseGrabber( this, _horosopeYear );

		_generalInfo = hg.getGeneralYearInfo();
		_horoInfo = hg.getSignInfo( sign );

		if ( _horoInfo == null ) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void logActivityStartToAnalytics() {
		Analytics.tagEvent( "Chinese Horoscope", "Sign", _signSelected );
	}

	@Override
	protected void showGoogleAd() {
		// Any failure while finding the ad view or loading the request is ignored, so the screen
		// stays usable without an ad.
		try {
			AdView adView = (AdView) this.findViewById( R.id.admob_adview );
			AdRequest adRequest = AdsenseHelper.getAdRequest();
			adRequest.setKeywords( AdsenseHelper.getAppKeywords(
					this.getScreenSpecificKeywords() ) );
			adView.loadAd( adRequest );
		} catch ( Exception e ) {}
	}

	@Override
	protected String getSharedContentBody() throws NullPointerException {
		return getSharedContentTitle() + "\n" + "\n" + _horoInfo.getDescription();
	}

	@Override
	protected String getSharedContentTitle() throws NullPointerException {
		return getString( R.string.chinese_horoscope_title_for_sharing )
				+ " " + _horoInfo.getName();
	}

	private Collection<String> getScreenSpecificKeywords() {
		// Ad keywords are every Chinese sign name plus two fixed phrases.
		Collection<String> keywords = new Vector<String>();
		keywords.addAll( Arrays.asList( Resources._chineseSignList ) );
		keywords.add( "chinese horoscope" );
		keywords.add( "yearly horoscope" );
		return keywords;
	}

	private void populateScreenWithData() {
		// One catch covers every step, so the first failure, such as a missing view or a null
		// general text, leaves the later views unfilled and only prints the trace.
		try {
			// Icon
			_signIcon = (ImageButton) this.findViewById( R.id.sign_icon );
			// The icon is looked up by the lowercase sign name, so a null sign ends filling at
			// this step.
			_signIcon.setImageBitmap( Theme.getInstance().getIcon( this, _signSelected
					.toLowerCase() ) );

			// Sign name, alternative, element
			TextView signNameView = (TextView) this.findViewById( R.id.sign_name );
			signNameView.setTextColor( Theme.getInstance().getTextColor() );
			signNameView.setText( _horoInfo.getName()
					+ "\n"
					+ "Alternative: "
					+ _horoInfo.getAlternative()
					+ "\n"
					+ "Fixed Element: "
					+ _horoInfo.getElement() );

			// General title
			TextView generalTitle = (TextView) this.findViewById( R.id.general_year_desc_title );
			generalTitle.setTextColor( Theme.getInstance().getTextColor() );
			generalTitle.setText( "Year " + _horosopeYear + " in general" );

			// General description
			TextView generalData = (TextView) this.findViewById( R.id.general_year_desc_data );
			generalData.setText( _generalInfo.trim() );
			// Both description views use the font size preference; the titles keep their layout
			// size.
			generalData.setTextSize( prefHandler.getFontSize() );

			// Main title
			TextView signTitle = (TextView) this.findViewById( R.id.sign_title );
			signTitle.setText( "Year " + _horosopeYear + " for "
					+ _horoInfo.getName() );
			signTitle.setTextColor( Theme.getInstance().getTextColor() );

			// Main description
			TextView signDescription = (TextView) this.findViewById( R.id.sign_data );
			signDescription.setText( _horoInfo.getDescription() );
			signDescription.setTextSize( prefHandler.getFontSize() );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		this.setContentView( R.layout.horoview_chinese_yearly );

		// Without sign info, the layout stays unfilled and no ad unit is activated.
		if ( this.getHoroDetails( _signSelected ) ) {
			this.populateScreenWithData();
			activateAdUnit();
		}
	}

	@Override
	protected void initPassedExtras() {
		// Current year unless the intent supplies one.
		_horosopeYear = new GregorianCalendar().get( Calendar.YEAR )
				+ "";
		try {
			// If the intent has no extras, the NullPointerException is caught, leaving the sign
			// null and the year at its default.
			_signSelected = this.getIntent().getExtras().getString( "sign_selected" );
			_horosopeYear = this.getIntent().getExtras().getString( Extras.CHINESE_YEAR );
		} catch ( Exception e ) {}
	}

	@Override
	protected String getSharingTags() {
		return "\n" + "#DailyHoroscope" + "\n" + "#Chinese2010";
	}

	@Override
	protected void resetScreenLayout( boolean animate ) {
		if ( animate ) {
			// Rotation runs only for an animated reset with the animate-UI preference on. Portrait
			// rotates left and landscape rotates right.
			if ( PrefHandler.getInstance( this ).getAnimateUI() ) {
				Animation rotate;
				if ( this.getResources()
						.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) {
					rotate = AnimationUtils.loadAnimation( this, R.anim.rotate_left );
				} else {
					rotate = AnimationUtils.loadAnimation( this, R.anim.rotate_right );
				}
				_signIcon.startAnimation( rotate );
			}
		}
	}
}
