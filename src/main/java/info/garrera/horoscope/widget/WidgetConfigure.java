/*
 * Lets the user pick a zodiac sign for a newly placed home-screen widget. onCreate reads the
 * widget id from the launching intent, setScreenContent lays out the sign grid, and then
 * setButtonListeners attaches a click handler to each icon, so the grid must exist before the
 * listeners are set. A click saves the widget's sign and theme, pushes the tiny widget layout
 * showing that icon, returns RESULT_OK with the id and closes the activity.
 */
package info.garrera.horoscope.widget;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TableLayout;
import android.widget.TextView;

import com.beldadex.android.UI.element.ImageButtonTransparent;

import info.garrera.horoscope.Horoscope;
import info.garrera.horoscope.R;
import info.garrera.horoscope.UI.element.SignIcon;
import info.garrera.horoscope.UI.element.SignIconsGrid;
import info.garrera.horoscope.UI.listener.SignIconClickListener;
import info.garrera.horoscope.activity.DailyHoroscopeActivity;
import info.garrera.horoscope.enums.HoroscopeType;
import info.garrera.horoscope.style.Theme;

public class WidgetConfigure extends Activity {
	public static final String AUTHORITY = "info.garrera.horoscope";
	  /**
	   * Base URI for each widget's intent data; appending the widget id makes the intents of
	   * different widgets differ, so they do not share one PendingIntent.
	   */
	  public static final Uri CONTENT_URI = Uri.parse("content://"+AUTHORITY+"/appwidgets");
    private int _appWidgetId;
    private SignIconsGrid signGrid;
    private void setButtonListeners(){
        SignIcon[] signIcons = signGrid.getSignIconsArr();
        final Context context = this.getApplicationContext();
        for (int i = 0; i < signIcons.length; i++) {
        	signIcons[i].setOnClickListener(
                    new SignIconClickListener(context,signIcons[i]){
                        @Override
                        public void onClick(View view) {
                    		Horoscope.getSettings(context).addWidgetConfig(_appWidgetId, _clickedSignIcon.getSign(),Theme.getInstance().getName());
                        	
                            RemoteViews 
                            	widgetView = new RemoteViews(context.getPackageName(),R.layout.widget_tiny);
                            widgetView.setImageViewBitmap(R.id.widget_tiny_button, ((ImageButtonTransparent) view).getImgBitmap());
                            Intent dailyHoroscopeIntent= new Intent(context,DailyHoroscopeActivity.class);
        					dailyHoroscopeIntent.putExtra("sign_selected", _clickedSignIcon.getSign());
                            // Android ignores intent extras when matching PendingIntents, so
                            // without this distinct data URI every widget, all using request code
                            // 0 and flags 0, would get back the first existing PendingIntent
                            // together with its old sign extra.
                            dailyHoroscopeIntent.setData(ContentUris.withAppendedId(CONTENT_URI, _appWidgetId));

        					PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, dailyHoroscopeIntent, 0);
        					widgetView.setOnClickPendingIntent(R.id.widget_tiny_button, pendingIntent);
			
    						Intent resultValue = new Intent();
    						// The widget host expects the widget id back in the result; leaving
    						// without a click keeps the activity's default RESULT_CANCELED.
    						resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, _appWidgetId);
    						
    						AppWidgetManager.getInstance(context).updateAppWidget(_appWidgetId, widgetView);
    						setResult(RESULT_OK, resultValue);
    						WidgetConfigure.this.finish();
                        }
                    });
        }
    }
	
    private boolean setScreenContent(){
    	try{
	    	    //general screen
		    	int orientation = getResources().getConfiguration().orientation;
		        setContentView(R.layout.widget_config);
			    	TextView title = (TextView) findViewById(R.id.widget_config_title);
		            title.setTextColor(Theme.getInstance().getTextColor());

		            //sign button grid
		            TableLayout signTb = (TableLayout) findViewById(R.id.sign_view_table_portrait);
		            // Portrait passes 3 to the grid, and any other orientation passes 4.
		            if(orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT){
		            	signGrid = new SignIconsGrid(this, signTb, 3, HoroscopeType.ZODIACAL);
		            }else{
		            	signGrid = new SignIconsGrid(this, signTb, 4, HoroscopeType.ZODIACAL);
		            }
		           
    	    	
			setButtonListeners();
	    	}catch(Exception e){
	    		e.printStackTrace();
	    		return false;
	    	}
	    	return true;
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
		
    	super.onCreate(savedInstanceState);
		// The theme reads the settings, which a process started by the widget has not loaded yet.
		Horoscope.getSettings(this);
		Bundle extras = getIntent().getExtras();
		if(extras !=null){
		     // Without this extra the id falls back to INVALID_APPWIDGET_ID; with no extras at all
		     // it stays at the field default of 0.
		     _appWidgetId = extras.getInt(
		            AppWidgetManager.EXTRA_APPWIDGET_ID, 
		            AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		
        setScreenContent();
	}
}
