/*
 * An ImageButton built with the transparentBackground style; the bitmap constructor also shows and
 * keeps the image, so getImgBitmap returns null after the context-only constructor.
 */
package com.beldadex.android.UI.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageButton;

import info.garrera.horoscope.R;

public class ImageButtonTransparent extends ImageButton {
	
	Bitmap _imgBitmap;
	

	public ImageButtonTransparent(Context c) {
		super(c, null, R.style.transparentBackground);
	}
	
	
	public ImageButtonTransparent(Context c, Bitmap b) {
		this(c);
		this.setImageBitmap(b);
		_imgBitmap = b;
	}
	
	
	public Bitmap getImgBitmap() {
		return _imgBitmap;
	}
}
