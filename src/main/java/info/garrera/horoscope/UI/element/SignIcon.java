/*
 * Sign button whose tooltip text is the sign name, so the label both shows the name and identifies
 * the sign. Icons are looked up by the lowercased name. The colour and tooltip-visibility methods
 * can be called again after the theme or settings change.
 */
package info.garrera.horoscope.UI.element;

import android.content.Context;
import android.view.View.OnClickListener;

import com.beldadex.android.UI.element.ImageButtonTransparent;

import info.garrera.horoscope.Horoscope;
import info.garrera.horoscope.style.Theme;

public class SignIcon extends NamedImageButtonTransparent {
	
	public SignIcon(Context context, String signName){
		super(context, Theme.getInstance().getIcon(context, signName.toLowerCase()), signName);
		_tooltip.setTextColor(Theme.getInstance().getTextColor());
		setTooltipVisibility(context);
	}

	@Override
	public ImageButtonTransparent getImageButton(){
		return _imageButton;
	}
  
	/**
	 * The sign is read back from the label, so "Aries" gives "aries", the same key the constructor
	 * used for the icon.
	 */
	public String getSign(){
  		return _tooltip.getText().toString().toLowerCase();
  	}
	
	public void setColor(Context context){
		_imageButton.setImageBitmap(Theme.getInstance().getIcon(context, this.getSign()));
		_tooltip.setTextColor(Theme.getInstance().getTextColor());
	}
	
	/**
	 * The listener is set on the inner image button, not on this layout.
	 */
	public void setOnClickListener(OnClickListener l){
		_imageButton.setOnClickListener(l);
	}
	
	/**
	 * With the hint shown, the top and bottom padding drop to 0 so the label sits close under the
	 * icon; with it hidden, 5 on every side keeps the spacing.
	 */
	public void setTooltipVisibility(Context context){
		if(Horoscope.getSettings(context).getShowSignHints()){
			this.showToolTip();
	       	_imageButton.setPadding(5,0,5,0);
	    } else {
	        this.hideToolTip();
	       	_imageButton.setPadding(5,5,5,5);
	    }
	}
	
	@Override
    public String toString(){
    	return this.getSign();
    }
}
