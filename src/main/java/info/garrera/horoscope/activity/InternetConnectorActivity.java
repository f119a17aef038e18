/*
 * Base for activities that load data over the network and must stop when that fails. A subclass
 * passes an error code to abortActivity, which picks a title and dialog layout, shows it through
 * showOKPopupDialog and tags an analytics event with the reason. getOnDialogDismissListener
 * supplies a click handler that cancels the dialog and then finishes the activity.
 */
package info.garrera.horoscope.activity;

import android.content.DialogInterface;

import info.garrera.horoscope.R;
import info.garrera.utils.Analytics;

public abstract class InternetConnectorActivity extends GeneralActivity {
	protected static final int CONNECTIVITY_DOWN = 404;
	protected static final int XML_PARSING_PROBLEM = 101;

	protected void abortActivity(int code) {
		if (code == CONNECTIVITY_DOWN) {
			showOKPopupDialog(this, "Connectivity problem", R.layout.infodialog_connectivity_problem);
			Analytics.tagEvent("Activity Abort", "Reason", "CONNECTIVITY_DOWN");
		} else if (code == XML_PARSING_PROBLEM) {
			showOKPopupDialog(this, "Can not read data", R.layout.infodialog_connectivity_problem);
			Analytics.tagEvent("Activity Abort", "Reason", "XML_PARSING_PROBLEM");
		} else {
			showOKPopupDialog(this, "Unexpected error", R.layout.infodialog_unexpected_error);
			Analytics.tagEvent("Activity Abort", "Reason", "UNEXPECTED_PROBLEM");
		}
	}

	@Override
	public DialogInterface.OnClickListener getOnDialogDismissListener() {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				finishActivity("Networking Error");
			}
		};
	}
}
