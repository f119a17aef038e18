/*
 * Lets a horoscope screen share the text it has loaded. It adds Share and Facebook items to the
 * options menu. Share opens a list dialog, and the chosen entry sends the subclass's title and
 * body to AppUtils.sendToIntent, to Facebook, to the clipboard or to a note through
 * IntentIntegrator. Subclasses supply the title, body and tags, and these may throw while content
 * is not loaded yet. The dialog catches that and shows a toast instead of sharing.
 */
package info.garrera.horoscope.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.catchnotes.integration.IntentIntegrator;

import info.garrera.horoscope.R;
import info.garrera.horoscope.enums.DialogType;
import info.garrera.horoscope.facebook.FacebookManager;
import info.garrera.utils.Analytics;
import info.garrera.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DataViewShareableActivity extends DataViewActivity{

	/* Method implemented by the inheriting child */
	protected abstract String getSharingTags();
	/**
	 * Implementations may throw before their data is loaded; the share dialog catches any
	 * exception from this and from the title getter.
	 */
	protected abstract String getSharedContentBody() throws NullPointerException;
	protected abstract String getSharedContentTitle() throws NullPointerException;
	
	/*
	 * Sharing Dialog
	 * **/
	protected Dialog onCreateDialog(int id) {
		// Only DIALOG_SHARE_CONTENT, the id passed to showDialog from the share menu item, builds a
		// dialog. Any other id returns null.
		switch (id) {
		case DialogType.DIALOG_SHARE_CONTENT:
			return new AlertDialog.Builder(this)
			.setItems(R.array.horoscope_data_dialog_items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The title is fetched first, and a failure returns before the body is asked
					// for, so no branch below runs with partial content.
					String title = "";
					try{
						title = getSharedContentTitle();
					}catch(Exception e){
						Toast.makeText(DataViewShareableActivity.this, R.string.MSG_content_not_loaded_yet, Toast.LENGTH_LONG).show();
						return;
					}
					String body = "";
					try{
						body = getSharedContentBody();
					}catch(Exception e){
						Toast.makeText(DataViewShareableActivity.this, R.string.MSG_content_not_loaded_yet, Toast.LENGTH_LONG).show();
						return;
					}
					// which is the position in R.array.horoscope_data_dialog_items, so that
					// array's order must match cases 0 to 3; any other position does nothing.
					switch (which) {
						case 0: //All intent sharing apps.
							// The subject gets the title plus the header string, and the text gets
							// the body, a " \n -- \n" separator and the footer.
							AppUtils.sendToIntent(
									DataViewShareableActivity.this,
									title + " " + getString(R.string.content_by_header), body
											+ " \n -- \n"
											+ getString(R.string.content_by_footer));
							Analytics.tagEvent("Sharing","Sharing to:", "Send to");
							break;
						case 1: //Facebook sharing
							// postToFaceBook asks the subclass for title and body again rather
							// than using the local values.
							postToFaceBook();
							break;
						case 2:
							ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
							// Only the body and footer are copied; the title is not added here.
							clip.setText(body + " \n -- \n"
									+ getString(R.string.content_by_footer));
			           		Toast.makeText(DataViewShareableActivity.this, R.string.MSG_text_copied, Toast.LENGTH_SHORT).show();
			           		Analytics.tagEvent("Sharing","Sharing to:", "Clipboard");
			           	 	break;
						case 3:
							// Clips content
							IntentIntegrator integrator = new IntentIntegrator(DataViewShareableActivity.this);
							// Tags are appended right after the footer with no separator, so any
							// line break must come from getSharingTags.
							integrator.createNote( body + " \n -- \n"
																	+ getString(R.string.content_by_footer)
																	+ getSharingTags() );	
							Analytics.tagEvent("Sharing","Sharing to:", "Snaptic");
							break;
					}
				}
			}).create();
		}
		return null;
	}
	
	/**
	 * Builds the Facebook attachment as a JSON string. On JSONException the stack trace is printed
	 * and whatever keys were already put are returned. An exception from the title or body getters
	 * is not caught here and reaches postToFaceBook.
	 */
	private String getFBAttachmentJSONFormatted(){
		JSONObject _attachment  = new JSONObject();
		try {
			_attachment.put("message", "My daily horoscope from the DailyHoroscope for Android");
			_attachment.put("name", "DailyHoroscope for Android");
			_attachment.put("link", "http://www.appmaker.example/dailyhoroscope/download/");
			_attachment.put("picture", "http://appmaker.example/dailyhoroscope/logo-for-facebook-android.png");
			_attachment.put("caption",  getSharedContentTitle());
			_attachment.put("description", getSharedContentBody());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return _attachment.toString();
		
	}
	
	/**
	 * Every exception, including one from unloaded content, is swallowed here, so a failed post
	 * shows nothing to the user.
	 */
	private void postToFaceBook(){
		try {
			FacebookManager fbm = new FacebookManager(this);
			fbm.postAttachment(this, getFBAttachmentJSONFormatted(), false);
		} catch (Exception e) {
		}		
	}
	
	/**
	 * -------------- Menu stuff ---------------------------
	 */
	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Both items use order 2; the share item's icon comes from the platform, so it goes
		// through setMenuIconSafe, while the Facebook icon is an app drawable.
		MenuItem shareMenuItem = menu.add(0, GOTO_SHARE, 2, R.string.menu_share).setShortcut('0', 's');
		setMenuIconSafe(shareMenuItem, android.R.drawable.ic_menu_share);
		
		MenuItem fbMenuItem = menu.add(0, GOTO_FACEBOOK, 2, R.string.menu_fb_share).setShortcut('3', 'f');
		fbMenuItem.setIcon(R.drawable.menu_facebook);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item, handled or not, still goes to the superclass, which handles the home,
		// settings, help and notes items.
		switch (item.getItemId()) {

			case GOTO_SHARE:
				showDialog(DialogType.DIALOG_SHARE_CONTENT);
				Analytics.tagEvent("Menu Clicked", "Menu", "Share");
				break;
			case GOTO_FACEBOOK:
				this.postToFaceBook();
				break;
		}

		return super.onOptionsItemSelected(item);
	}
}
