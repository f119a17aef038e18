/*
 * Base for listeners on sign icons: it keeps the SignIcon so subclasses can read its sign, and
 * hands its inner image button to IconClickListener for the press animation.
 */
package info.garrera.horoscope.UI.listener;

import android.content.Context;

import info.garrera.horoscope.UI.element.SignIcon;

abstract public class SignIconClickListener extends IconClickListener {
	protected SignIcon _clickedSignIcon;

	public SignIconClickListener( Context context, SignIcon clickedIcon ) {
		super( context, clickedIcon.getImageButton() );
		this._clickedSignIcon = clickedIcon;
	}
}
