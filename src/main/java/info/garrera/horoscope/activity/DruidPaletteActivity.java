/*
 * Lets the user open a Druid horoscope either by picking a sign from a spinner or by picking a
 * birth date, from which DateResources derives the sign. Both paths end in invokeDruidActivity,
 * which starts DruidHoroscopeActivity with the lower-cased sign. The chosen date is kept in static
 * fields, so it survives across instances and preselects the picker the next time it opens.
 * onResume puts the spinner back on its placeholder entry.
 */
package info.garrera.horoscope.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import info.garrera.horoscope.R;
import info.garrera.horoscope.UI.listener.ChineseDatePickupListener;
import info.garrera.horoscope.appsettings.PrefHandler;
import info.garrera.horoscope.style.Resources;
import info.garrera.utils.DateResources;

public class DruidPaletteActivity extends NonMainGeneralActivity {
	
	/**
	 * Defaults are 1 January 1990, with the month 0-based as DatePicker expects.
	 */
	private static int _year = 1990;
	private static int _month = 0;
	private static int _day = 1;
	/**
	 * One id is shared by showDialog, onCreateDialog and onPrepareDialog.
	 */
	public static final int DATE_DIALOG_ID = 1;
	
	Spinner _signsSpinner;

	// ---- Interactions handling functions
    private DatePickerDialog.OnDateSetListener _dateSetListener =
        new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, 
                                  int monthOfYear, int dayOfMonth) {
                // The picked date is stored so onPrepareDialog reopens the picker on it.
                _year = year;
                _month = monthOfYear;
                _day = dayOfMonth;
                
                // DatePicker months are 0-based and are passed 1-based here, so picking March
                // (monthOfYear 2) asks for month 3.
                String _deducedDruidSign = DateResources.getDruidSign(monthOfYear +1, dayOfMonth);
                if(_deducedDruidSign == null){
        			// When no sign is found, the toast shows the message followed by the contact
        			// email string.
        			Toast.makeText(getApplicationContext(), getString(R.string.MSG_info_could_not_calculate_druid) + getString(R.string.email), Toast.LENGTH_LONG).show();
        		}else{
                	invokeDruidActivity(_deducedDruidSign); 
                }
                
            }
        };
	
	// ---- Helper functions
	private	void	invokeDruidActivity(String deducedDruidSign){
        Intent explicitDDIntent = new Intent(getApplicationContext(), DruidHoroscopeActivity.class);
        // The key "sign_selected" must match what DruidHoroscopeActivity.initPassedExtras reads.
        explicitDDIntent.putExtra("sign_selected", deducedDruidSign.toLowerCase());
        startActivity(explicitDDIntent);
	}
	
	 // ---- Setup function calls 	 
    private void setButtonListeners(){
        ImageButton infoSign = (ImageButton) findViewById(R.id.info_button);
        infoSign.setOnClickListener(new ChineseDatePickupListener(this, infoSign) {

			@Override
            public void onClick(View v) {
                // The listener's own handling runs first, with the captured button.
                super.onClick(infoSign);
                // While the settings report a forced update, the click stops here and no picker
                // opens.
                if (getSettings(this._context).getForcedUpdate())
                    return;
                showDialog(DATE_DIALOG_ID);
            }

        });
    }
 	 
	// ---- Overriding of Android functions 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.druid_palette);
        setSignsSpinner();
        setButtonListeners();
        
    }
	@Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case DATE_DIALOG_ID:
            // Built once; later showings reuse this dialog, which is why onPrepareDialog resets
            // its date.
            return new DatePickerDialog(this,
                        _dateSetListener,
                        _year, _month, _day);
        }
        return null;
    }

	@Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Runs before every display, so the picker always opens on the last picked date.
        switch (id) {
        case DATE_DIALOG_ID:
            ((DatePickerDialog) dialog).updateDate(_year, _month, _day);
            ((DatePickerDialog) dialog).setTitle(getString(R.string.MSG_dialog_chinese_date_picker_title));
            break;
        }
    }
    
    /*
     * When the palette screen of the Druid is refreshed
     * */
    @Override
    protected void onResume() {
    	super.onResume();
		// Resetting to position 0 fires the selection listener, which returns for the placeholder,
		// so no horoscope is started again.
		if(_signsSpinner != null) _signsSpinner.setSelection(0);
    }

    
	/*
	 * Screen layout functions
	 * **/
	
	// ---- Layout settings (resize and animation)
	protected void resetScreenLayout(boolean flipped) {
		// Apply the animation only if defined and effect set to ON
		if (!flipped) return;
        
		// Animates only on a rotation with UI animation turned on in the settings.
		if (PrefHandler.getInstance(this).getAnimateUI()) {
			int imageResourceId;
			ImageView img = (ImageView) findViewById(R.id.druid_icon);
			
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
				imageResourceId =  R.anim.rotate_left;
				Animation rotation = AnimationUtils.loadAnimation(this, imageResourceId);
		        img.startAnimation(rotation);
			}else{
				imageResourceId =  R.anim.rotate_right;
				Animation rotation = AnimationUtils.loadAnimation(this, imageResourceId);
		        img.startAnimation(rotation);
			}
			
		}
	}	
	
    private void setSignsSpinner(){
    	// Any failure while building the spinner is swallowed, which leaves it with no adapter or
    	// listener.
    	try{
			_signsSpinner = (Spinner) findViewById(R.id.druid_signs);
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.druid_signs, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			_signsSpinner.setAdapter(adapter);
			_signsSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int pos,
						long id){
					// Position 0 is the placeholder entry, not a sign.
					if(pos == 0) return; // ( choose sign)
					
					// Spinner entries are offset by one from _druidSignList, so position 1 opens
					// index 0; the resource array must keep the same order after its first entry.
					invokeDruidActivity(Resources._druidSignList[pos -1]); 
				}
	
				public void onNothingSelected(AdapterView<?> parent) { }
			});
    	}catch(Exception e){
    	}
	}
}
