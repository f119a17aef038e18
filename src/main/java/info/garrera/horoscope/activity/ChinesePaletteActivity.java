/*
 * Lets the user pick a Chinese sign for a horoscope year, either by tapping a sign icon or by
 * choosing a birth date in a date dialog. onCreate must call initPassedExtras before
 * populateScreenContent. The sign grids are built lazily by resetScreenLayout, and each icon
 * listener copies the year at that moment. Only the grid for the current orientation is built and
 * shown; the other table is hidden. A chosen date is turned into a sign by DateResources and opens
 * ChineseDataViewActivity with the same year extra that icon taps pass.
 */
package info.garrera.horoscope.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.Toast;

import info.garrera.horoscope.R;
import info.garrera.horoscope.UI.element.SignIcon;
import info.garrera.horoscope.UI.element.SignIconsGrid;
import info.garrera.horoscope.UI.listener.ChineseDatePickupListener;
import info.garrera.horoscope.UI.listener.ChineseIconClickListener;
import info.garrera.horoscope.appsettings.PrefHandler;
import info.garrera.horoscope.enums.Extras;
import info.garrera.horoscope.enums.HoroscopeType;
import info.garrera.utils.DateResources;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ChinesePaletteActivity extends NonMainGeneralActivity {

	private TableLayout svtPortrait;
	private TableLayout svtLandscape;

	private SignIconsGrid signGridPortrait;
	private SignIconsGrid signGridLandscape;

	public static final int DATE_DIALOG_ID = 1;
	/**
	 * These fields are static, so the last chosen date is shared by every instance in the process
	 * and prefilled in the dialog. The month is zero-based as DatePicker uses it, so the default
	 * is 1 January 1990.
	 */
	private static int _year = 1990;
	private static int _month = 0;
	private static int _day = 1;

	private String _horosopeYear;

	private DatePickerDialog.OnDateSetListener _dateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet( DatePicker view, int year,
				int monthOfYear, int dayOfMonth ) {
			_year = year;
			_month = monthOfYear;
			_day = dayOfMonth;

			// The picker month is zero-based, so March arrives as 2 and is passed as 3.
			String sign = DateResources.getChineseSign( year, monthOfYear + 1, dayOfMonth );

			// A null sign shows a long toast joining the failure message and the email string, and
			// no screen opens.
			if ( sign == null ) {
				Toast.makeText( getApplicationContext(),
						getString(
								R.string.MSG_info_could_not_calculate_chinese ) + getString( R.string.email ),
						Toast.LENGTH_LONG ).show();

			} else {
				Intent i = new Intent( getApplicationContext(), ChineseDataViewActivity.class );

				// Set the year for the horoscope.
				i.putExtra( Extras.CHINESE_YEAR, _horosopeYear );

				i.putExtra( "sign_selected", sign );
				startActivity( i );
			}
		}
	};

	private void initSignGridLandscape() {
		// Built only once per activity; landscape uses four columns where portrait uses three.
		if ( signGridLandscape == null ) {
			this.signGridLandscape = new SignIconsGrid( this.getApplicationContext(), this.svtLandscape, 4, HoroscopeType.CHINESE );
			this.setPaletteButtonListeners( signGridLandscape );
		}
	}

	private void initSignGridPortrait() {
		if ( this.signGridPortrait == null ) {
			this.signGridPortrait = new SignIconsGrid( this.getApplicationContext(), this.svtPortrait, 3, HoroscopeType.CHINESE );
			this.setPaletteButtonListeners( signGridPortrait );
		}
	}

	private void populateScreenContent() {
		// populate and the reset the screen to prevent half-displayed data.
		this.svtPortrait = (TableLayout) this
				.findViewById( R.id.sign_view_table_portrait );
		this.svtLandscape = (TableLayout) this
				.findViewById( R.id.sign_view_table_landscape );
		// Handler for the date picking button.
		final ImageButton infoDialog = (ImageButton) this.findViewById( R.id.info_button );
		// Anonymous subclass: super.onClick plays the press animation. The forced-update check is
		// repeated because the parent's return only leaves super.onClick.
		infoDialog.setOnClickListener( new ChineseDatePickupListener( this, infoDialog ) {

			public void onClick( View v ) {
				super.onClick( infoDialog );
				if ( getSettings( this._context ).getForcedUpdate() )
					return;
				showDialog( DATE_DIALOG_ID );
			}
		} );
		// Shows the grid for the current orientation without rotation.
		this.resetScreenLayout( false );
	}

	private void setPaletteButtonListeners( SignIconsGrid signGrid ) {
		// Set sign buttons listeners
		SignIcon signIcons[] = signGrid.getSignIconsArr();
		// Each icon gets its own listener carrying the year read in initPassedExtras.
		for ( int index = 0; index < signIcons.length; index++ ) {
			signIcons[index].setOnClickListener( new ChineseIconClickListener( this, signIcons[index], this._horosopeYear ) );
		}
	}

	protected void initPassedExtras() {
		try {
			// A missing extras bundle throws and is ignored. The null check below then supplies
			// the current calendar year as a string.
			this._horosopeYear = this.getIntent().getExtras().getString( Extras.CHINESE_YEAR );
		} catch ( Exception e ) {}

		// Default to the current year.
		if ( this._horosopeYear == null ) {
			this._horosopeYear = new GregorianCalendar().get( Calendar.YEAR )
					+ "";
		}

	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		this.setContentView( R.layout.chinese_palette );
		this.initPassedExtras();
		this.populateScreenContent();
	}

	@Override
	protected Dialog onCreateDialog( int id ) {
		// Only DATE_DIALOG_ID builds a dialog, seeded with the stored date; any other id returns
		// null.
		switch ( id ) {
			case DATE_DIALOG_ID:
				return new DatePickerDialog( this,
						_dateSetListener,
						_year, _month, _day );
		}
		return null;
	}

	@Override
	protected void onPrepareDialog( int id, Dialog dialog ) {
		// Managed dialogs are created once and prepared before each showing, so the stored date
		// and title are applied again here every time.
		switch ( id ) {
			case DATE_DIALOG_ID:
				( (DatePickerDialog) dialog ).updateDate( _year, _month, _day );
				( (DatePickerDialog) dialog ).setTitle(
						this.getString( R.string.MSG_dialog_chinese_date_picker_title ) );
				break;
		}
	}

	@Override
	protected void resetScreenLayout( boolean animate ) {
		// Builds the grid for the current orientation on first need, shows its table and hides the
		// other. The rotation runs only when asked and when the animate-UI preference is on.
		if ( this.getResources()
				.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) {
			this.initSignGridPortrait();
			this.svtPortrait.setVisibility( View.VISIBLE );
			this.svtLandscape.setVisibility( View.GONE );
			if ( animate ) {
				if ( PrefHandler.getInstance( this ).getAnimateUI() ) {
					this.signGridPortrait.animateRotate( this, R.anim.rotate_left );
				}
			}
		} else {
			this.initSignGridLandscape();
			this.svtLandscape.setVisibility( View.VISIBLE );
			this.svtPortrait.setVisibility( View.GONE );
			if ( animate ) {
				if ( PrefHandler.getInstance( this ).getAnimateUI() ) {
					this.signGridLandscape.animateRotate( this, R.anim.rotate_right );
				}
			}
		}
	}
}
