/*
 * Grid view that adds no behaviour of its own and passes its context, attributes and style
 * straight to GridView.
 */
package info.garrera.horoscope.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class SignsGridView extends GridView {

	public SignsGridView(Context context) {
		super(context);
	}

	public SignsGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
