/*
 * Feeds a grid of four fixed shortcut buttons, each showing an icon and opening a related app. Two
 * parallel arrays pair each icon with its intent code by position. getView builds or recycles a
 * transparent image button and binds both to that position.
 */
package info.garrera.horoscope.slidingpanel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.beldadex.android.UI.element.ImageButtonTransparent;

import info.garrera.horoscope.R;
import info.garrera.horoscope.UI.listener.AppsPanelListener;
import info.garrera.horoscope.enums.AppIntents;

public class AppsPanelAdapter extends BaseAdapter {
	private Context _context;

	/**
	 * Parallel to panelImageIntents: entry i here is the icon for intent i there. getCount uses
	 * this length, so both arrays must stay the same size.
	 */
	private Integer[] panelImageButtons = { R.drawable.compatibility_linked, R.drawable.rabbit2011_60x60,
			R.drawable.tiger2010_60x60, R.drawable.druid_60x60 };

	private Integer[] panelImageIntents = { AppIntents.ZODIAC_COMPATIBILITY, AppIntents.CHINESE_2011,
			AppIntents.CHINESE_2010, AppIntents.DRUID_HOROSCOPE };

	public AppsPanelAdapter(Context c) {
		_context = c;
	}

	public int getCount() {
		return panelImageButtons.length;
	}

	/**
	 * Items carry no data objects, so the grid only asks for views; every item has id 0.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	// create a new image button for each item referenced by the Adapter
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageButtonTransparent imageButton;
		if (convertView == null) { // if it's not recycled, initialize some attributes
			imageButton = new ImageButtonTransparent(_context);
			// A 60-pixel icon plus 10 pixels of padding on each side gives an 80 by 80 cell.
			int width = 60 + 10 * 2;
			int height = 60 + 10 * 2;
			imageButton.setLayoutParams(new AbsListView.LayoutParams(width, height));
			imageButton.setPadding(10, 10, 10, 10);
		} else {
			imageButton = (ImageButtonTransparent) convertView;
		}
		// Image and listener are set on new and recycled buttons alike, so a reused button never
		// keeps its old position's target.
		imageButton.setImageResource(panelImageButtons[position]);
		imageButton.setOnClickListener(new AppsPanelListener(_context, imageButton, panelImageIntents[position]));
		return imageButton;
	}
}
