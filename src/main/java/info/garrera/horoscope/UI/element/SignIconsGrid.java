/*
 * Lays out sign icons in rows inside a table view and keeps the icon array so it can animate them
 * or reapply theme and settings later. The constructor replaces whatever the table held before.
 */
package info.garrera.horoscope.UI.element;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;

import info.garrera.horoscope.style.Resources;

public class SignIconsGrid {

	private SignIcon[] _signs;
	
	public SignIconsGrid(Context context, TableLayout targetSignView, int columns, int horoscopeType){
		targetSignView.removeAllViews();
		_signs = Resources.getSignIcons( context, horoscopeType);
		// The icon count must be an exact multiple of columns, or the loop indexes past the row
		// array. For example, 12 icons in 4 columns make 3 rows.
		TableRow[] rows = new TableRow[_signs.length / columns];
		for(int i=0; i<_signs.length; i++){
			// A new centred row starts every columns-th icon. With 4 columns, icon 5 goes into row
			// 5 / 4 = 1.
			if (i % columns == 0){
				rows[i / columns] = new TableRow(context); 
				rows[i / columns].setLayoutParams(new LayoutParams(
						LayoutParams.FILL_PARENT, 
						LayoutParams.WRAP_CONTENT));
				rows[i / columns].setGravity(Gravity.CENTER_HORIZONTAL);
			}
			rows[i / columns].addView(_signs[i]);
		}
		// Rows are attached only after they are all filled.
		for(int i = 0; i < rows.length; i++)
			targetSignView.addView(rows[i]);
	}
	
	public void animateRotate(Activity parent, int animId){
		for(int i=0; i<_signs.length; i++){
			// Each icon gets its own loaded animation instead of sharing one instance.
			_signs[i].startAnimation(AnimationUtils.loadAnimation(parent, animId));
		}
	}
	
	public SignIcon[] getSignIconsArr(){
		return _signs;
	}
	
	public void updateSignIcons(Context context){
		for(int i=0; i<_signs.length; i++){
			_signs[i].setColor(context);
			_signs[i].setTooltipVisibility(context);
		}
	}
}
