package info.garrera.horoscope;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/**
 * What a person sees: the visible texts of a view tree (a table row on one line) and the dialog on
 * top with its title and buttons.
 */
public class Screen {

	public static String text(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (!view.isShown() && view.getParent() != null)
			return;
		if (view instanceof TableRow) {
			TableRow row = (TableRow) view;
			for (int i = 0; i < row.getChildCount(); i++)
				sb.append(i == 0 ? "" : " | ").append(text(row.getChildAt(i)).trim());
			sb.append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), sb);
		} else if (view instanceof Button) {
			sb.append('[').append(((TextView) view).getText()).append("]\n");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
	}

	/** The dialog showing on top, or null. */
	public static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	public static String dialogText() {
		Dialog dialog = dialog();
		if (dialog == null)
			return "";
		return "== Dialog ==\n" + text(dialog.getWindow().getDecorView());
	}

	/** Clicks a button of the dialog on top, as a person would, and lets the click land. */
	public static void click(int which) {
		((AlertDialog) dialog()).getButton(which).performClick();
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
