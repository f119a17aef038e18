/*
 * Image button that shows either a placeholder or the themed icon for a chosen sign, and keeps
 * that sign so callers can read it back or test whether one is chosen yet.
 */
package info.garrera.horoscope.UI.element;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import info.garrera.horoscope.R;
import info.garrera.horoscope.style.Theme;

public class CompatibilitySignsImageButton extends ImageButton {
	
	private String _sign;
	private Context _context;
	
	public CompatibilitySignsImageButton(Context context){
		super(context);
		_context = context;
	}
	
	public CompatibilitySignsImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context = context;
	}
	
	public CompatibilitySignsImageButton(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		_context = context;
	}
	
	public String getSign(){
		return _sign;
	}
	
	/**
	 * A null sign means no sign has been chosen, so the button still shows the placeholder.
	 */
	public boolean isDefault(){
		if(_sign == null){
			return true;
		}
		return false;
	}
	
	/**
	 * Null puts back the placeholder image; any other value looks up the icon for the theme
	 * current at this call, so a later theme change needs another call here.
	 */
	public void setSign(String sign){
     	if(sign == null){
     		this.setImageResource(R.drawable.compatibility_linked);
     	} else {
               this.setImageBitmap(Theme.getInstance().getIcon(_context, sign));
     	}
     	_sign = sign;
	}

}
