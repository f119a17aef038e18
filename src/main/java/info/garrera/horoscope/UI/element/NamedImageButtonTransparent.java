/*
 * Vertical layout stacking an image button above a text label that serves as its tooltip. The
 * two-argument constructor builds both children in that order. The one-argument constructor leaves
 * both children null, so setTheImageButton and setTheTooltip must run before the getter or the
 * show and hide methods are used.
 */
package info.garrera.horoscope.UI.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldadex.android.UI.element.ImageButtonTransparent;

import info.garrera.horoscope.style.Theme;

public class NamedImageButtonTransparent extends LinearLayout {


	protected ImageButtonTransparent _imageButton;
	protected TextView _tooltip;
	protected Context _context;
	
	public NamedImageButtonTransparent(Context context) {
		super(context);
		_context = context;
		this.setOrientation(LinearLayout.VERTICAL);
	}
	
	public NamedImageButtonTransparent(Context context, Bitmap bitmap, String toolTipText) {
		this(context);
		setTheImageButton(bitmap);
		setTheTooltip(toolTipText);
	}
	
	public ImageButtonTransparent getImageButton(){
		return _imageButton;
	}
	
	public void hideToolTip(){
		_tooltip.setVisibility(View.GONE);
	}
	
	/**
	 * Each call adds another child view, so calling it twice leaves two buttons in the layout.
	 */
	public void setTheImageButton(Bitmap bitmap){
		_imageButton = new ImageButtonTransparent(_context, bitmap);
		addView(_imageButton);
	}
	
	/**
	 * The text colour comes from the theme at creation time and is not refreshed on later theme
	 * changes.
	 */
	public void setTheTooltip(String sign){
		_tooltip = new TextView(_context);
		_tooltip.setTextColor(Theme.getInstance().getTextColor());
		_tooltip.setText(sign);
		_tooltip.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(_tooltip);
	}
	
	/**
	 * Needs setTheTooltip to have run first, otherwise _tooltip is still null.
	 */
	public void showToolTip(){
		_tooltip.setVisibility(View.VISIBLE);
	}
}
