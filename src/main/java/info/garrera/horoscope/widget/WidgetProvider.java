package info.garrera.horoscope.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import info.garrera.horoscope.Horoscope;
import info.garrera.horoscope.R;
import info.garrera.horoscope.activity.DailyHoroscopeActivity;
import info.garrera.horoscope.style.Theme;

public class WidgetProvider extends AppWidgetProvider {
	/**
	 * The sign name is the part before the first colon; "NIL" in any letter case means no sign is
	 * stored and gives null.
	 */
	private String getSignName(int appWidgetId,Context context){
		String config=Horoscope.getSettings(context).getWidgetConfig(appWidgetId);
		if(0!=config.compareToIgnoreCase("NIL")){
			return config.substring(0,config.indexOf(':'));

		}
		else{
			return null;
		}
	}
	@Override
    public void onDeleted(Context context, int[] appWidgetIds) {
    // Remove the stored configuration of each deleted widget
	for(int i=0;i<appWidgetIds.length;i++){
		int appWidgetId = appWidgetIds[i];
    	Horoscope.getSettings(context).removeWidgetConfig(appWidgetId);
	}
    	super.onDeleted(context, appWidgetIds);
    }

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {

		final int N = appWidgetIds.length;

		// Perform this loop procedure for each App Widget that belongs to this provider    
		for (int i=0; i<N; i++) {
			int appWidgetId = appWidgetIds[i];
		
			// Get the layout for the App Widget and attach an on-click listener
			// to the button
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_tiny);
			Intent intent;
			String signName=getSignName(appWidgetId, context);
			// An unconfigured widget keeps the layout's default image and opens the main Horoscope
			// screen instead.
			if(null!=signName){
				views.setImageViewBitmap(R.id.widget_tiny_button, Theme.getInstance().getIcon(context, signName));
				intent= new Intent(context,DailyHoroscopeActivity.class);
				intent.putExtra("sign_selected", signName);
			}
			else{
				intent= new Intent(context,Horoscope.class);	
			}
			// The per-widget data URI keeps PendingIntents of different widgets apart even though
			// they share request code 0.
			intent.setData(ContentUris.withAppendedId(WidgetConfigure.CONTENT_URI, appWidgetId));
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,intent, 0);
			
			
			views.setOnClickPendingIntent(R.id.widget_tiny_button, pendingIntent);
			
			// Tell the AppWidgetManager to perform an update on the current app widget
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}
}
