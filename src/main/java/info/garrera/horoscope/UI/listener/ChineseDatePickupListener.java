/*
 * Adds no behaviour to IconClickListener, so a click only plays the press animation unless a
 * subclass overrides onClick.
 */
package info.garrera.horoscope.UI.listener;

import android.content.Context;
import android.widget.ImageButton;

public class ChineseDatePickupListener extends IconClickListener
{

	public ChineseDatePickupListener( Context context, ImageButton clickedIcon )
	{
		super( context, clickedIcon );
	}
}
