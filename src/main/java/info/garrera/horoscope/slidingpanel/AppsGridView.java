/*
 * A grid view that installs its own app-shortcut adapter when built from a layout, and holds an
 * activity reference that outside code sets and reads.
 */
package info.garrera.horoscope.slidingpanel;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import info.garrera.horoscope.activity.AppSelectorActivity;

public class AppsGridView extends GridView {

	private AppSelectorActivity _parentActivity;

	public AppsGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(new AppsPanelAdapter(context));
	}

	/**
	 * The argument is ignored; this returns whatever setInvokingActivity stored, or null before
	 * any call.
	 */
	public Activity getInvokingActivity(AppSelectorActivity activity) {
		return _parentActivity;
	}

	public void setInvokingActivity(AppSelectorActivity activity) {
		_parentActivity = activity;
	}
}
