/*
 * Posts a JSON-described attachment to the user's Facebook feed through the Facebook Android SDK.
 * postAttachment authorizes when there is no valid session, or when a user change is forced, and
 * then invokePostToFB shows a progress dialog and asynchronously requests "me".
 * NameRequestListener saves that profile to a local file and asks whether to post as the named
 * user; Ok opens the feed dialog with fields from the JSON, while Change User drops the tokens and
 * authorizes again. The Facebook client and runner are static and replaced by every constructor
 * call, so all instances and listeners share the latest session. Popups are built through
 * GeneralActivity, so the contexts must be instances of it.
 */
package info.garrera.horoscope.facebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.beldadex.android.utils.StreamUtils;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;

import info.garrera.horoscope.R;
import info.garrera.horoscope.activity.GeneralActivity;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookManager {
	public static final String FB_APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Set by invokePostToFB and cancelled by cancelLoadingDialog once the "me" request finishes;
	 * only the most recent dialog is held.
	 */
	protected ProgressDialog _progressDialog;
	Context _context;
	/**
	 * Static, so every instance and inner listener uses the client created by the latest
	 * constructor call.
	 */
	static Facebook facebook;
	static AsyncFacebookRunner _asyncRunner;

	public FacebookManager(Context _context) {
		this._context = _context;
		facebook = new Facebook(FB_APP_ID);
		_asyncRunner = new AsyncFacebookRunner(facebook);
		// Loads any saved token and expiry, so the isSessionValid check in postAttachment can skip
		// authorization on later launches.
		SessionStore.restore(facebook, _context);
	}

	/**
	 * Assumes invokePostToFB has already assigned _progressDialog.
	 */
	private void cancelLoadingDialog() {
		_progressDialog.cancel();
	}

	public void dropAuthTokens() {
		// Logs out and then wipes the saved session; if logout throws, the exception is printed
		// and the saved session is not cleared.
		try {
			facebook.logout(_context);
			SessionStore.clear(_context);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The parameter shadows the field: the progress dialog uses the field this._context, while the
	 * listener receives the Activity parameter.
	 */
	private void invokePostToFB(Activity _context, String attachmentJSONObj) {
		_progressDialog = ProgressDialog.show(this._context, this._context
				.getString(R.string.MSG_processing), this._context
				.getString(R.string.MSG_communicating_with_FB_servers), true,
				false);
		// Lets the back key dismiss the dialog even though show was passed false; the pending
		// request keeps running.
		_progressDialog.setCancelable(true);
		// Runs on a background thread; the listener carries the attachment forward so the post can
		// be built once the user confirms.
		_asyncRunner.request("me", new NameRequestListener(_context,
				attachmentJSONObj));
	}

	/**
	 * Writes the received profile data to a local file.
	 */
	private void processFBData(Activity _context, JSONObject data) {
		try {
			// toString(4) pretty-prints with a four-space indent; a JSONException is printed and
			// nothing is written.
			StreamUtils.writeToLocalFile(_context, "fb.me.json", data
					.toString(4));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public FacebookManager postAttachment(Activity _context,
			String attachmentJSONObj, boolean forceUserChange) {
		// For example, a valid session with forceUserChange false goes straight to invokePostToFB,
		// while true always shows the login dialog because of FORCE_DIALOG_AUTH; the empty array
		// requests no extra permissions.
		if (!(facebook.isSessionValid()) || forceUserChange == true) {
			facebook.authorize(_context, new String[] {},
					Facebook.FORCE_DIALOG_AUTH, new AuthorizeListener(_context,
							attachmentJSONObj));
		} else {
			this.invokePostToFB(_context, attachmentJSONObj);
		}
		// Returns this so calls can be chained.
		return this;
	}

	private void showAuthProblemDialog(final String attachmentJSONObj) {
		// Tokens are dropped first, so a retry starts from no session and must authorize again.
		dropAuthTokens();
		((Activity) _context).runOnUiThread(new Runnable() {
			public void run() {
				final View dialogContent = ((GeneralActivity) _context)
						.inflateView(R.layout.infodialog_simple_text);

				TextView txtInfo1 = (TextView) dialogContent
						.findViewById(R.id.dialog_text1);
				txtInfo1
						.setText("Could not communicate with Facebook due to an error. We encourage you to try again.");
				txtInfo1.setVisibility(View.VISIBLE);

				((GeneralActivity) _context)
						.getPopupDialog(_context, "Post to Facebook",
								dialogContent, "Retry",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										// Retry forces the login dialog again rather than reusing
										// any session.
										postAttachment((Activity) _context,
												attachmentJSONObj, true);
									}
								}).create().show();
			}
		});
	}

	/**
	 * Receives the result of authorize and continues the posting flow only on success.
	 */
	public class AuthorizeListener implements Facebook.DialogListener {
		Activity _context;
		String _attachmentJSONObj;

		public AuthorizeListener(Activity _context, String attachmentJSONObj) {
			this._context = _context;
			this._attachmentJSONObj = attachmentJSONObj;
		}

		public void onCancel() {
			// Cancelling only shows a toast: nothing is posted and no progress dialog is opened.
			Toast.makeText(_context, "Loging to Facebook canceled.",
					Toast.LENGTH_LONG).show();
		}

		public void onComplete(Bundle values) {
			// The session is saved before posting, so it survives a restart even if the post
			// fails.
			SessionStore.save(facebook, _context);
			invokePostToFB(_context, _attachmentJSONObj);
		}

		public void onError(DialogError error) {
			Toast
					.makeText(
							_context,
							"Could not complete loging to Facebook due to an error.\n"
									+ error.getMessage(), Toast.LENGTH_LONG)
					.show();
			// Drops the tokens and offers a Retry that re-authorizes with the same attachment.
			showAuthProblemDialog(_attachmentJSONObj);
		}

		public void onFacebookError(FacebookError error) {
			Toast
					.makeText(
							_context,
							"Could not complete loging to Facebook due to Facebook error.\n"
									+ error.getMessage(), Toast.LENGTH_LONG)
					.show();
			showAuthProblemDialog(_attachmentJSONObj);
		}
	}

	/**
	 * Handles the "me" response: it confirms the user's identity before anything is posted.
	 */
	private class NameRequestListener extends BaseRequestListener {

		Activity _context;
		String _attachmentJSONObj;

		public NameRequestListener(Activity _context, String attachmentJSONObj) {
			this._context = _context;
			this._attachmentJSONObj = attachmentJSONObj;
		}

		/**
		 * Called when a request completes with the given response.
		 * 
		 * Executed by a background thread: do not update the UI in this method.
		 */
		public void onComplete(final String response, final Object state) {
			try {
				// process the response here: (executed in background thread)
				final JSONObject json = Util.parseJson(response);
				// If the response has no "name" key this throws JSONException, which ends in the
				// parse-error alert.
				final String name = json.getString("name");

				// store the received profile data locally
				processFBData(_context, json);

				// The confirmation popup must be built on the UI thread because this callback runs
				// in the background.
				_context.runOnUiThread(new Runnable() {
					public void run() {
						final View dialogContent = ((GeneralActivity) _context)
								.inflateView(R.layout.infodialog_simple_text);

						TextView txtInfo1 = (TextView) dialogContent
								.findViewById(R.id.dialog_text1);
						txtInfo1.setText("Do you want to post to Facebook as "
								+ name + " ?");
						txtInfo1.setVisibility(View.VISIBLE);

						((GeneralActivity) _context)
								.getPopupDialog(_context, "Post to Facebook",
										dialogContent, "Ok",
										new onPostWithThisUserClickListener(
												_context, _attachmentJSONObj),
										"Change User",
										new onChangeUserClickListener(_context,
												_attachmentJSONObj)).create().show();
					}
				});

			} catch (JSONException ex) {
				showAlert("Facebook Communication Error",
						"Illegal response from Facebook. Could not parse the response received from Facebook.");
			} catch (FacebookError e) {
				// Only the saved preferences are cleared here, not the SDK logout; the Retry
				// button then forces a fresh login.
				SessionStore.clear(_context);
				_context.runOnUiThread(new Runnable() {
					public void run() {
						final View dialogContent = ((GeneralActivity) _context)
								.inflateView(R.layout.infodialog_simple_text);

						TextView txtInfo1 = (TextView) dialogContent
								.findViewById(R.id.dialog_text1);
						txtInfo1
								.setText("Could not communicate with Facebook due to an error. You should retry to post to Facebook");
						txtInfo1.setVisibility(View.VISIBLE);

						((GeneralActivity) _context)
								.getPopupDialog(_context, "Post to Facebook",
										dialogContent, "Retry",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												postAttachment(_context,
														_attachmentJSONObj,
														true);
											}
										}, "Cancel",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												dialog.cancel();
											}
										}).create().show();
					}
				});
			} finally {
				// Runs for every outcome of onComplete, including both catches, so the progress
				// dialog is closed.
				cancelLoadingDialog();
			}
		}

		/**
		 * These overrides replace the printing defaults with user-visible alerts;
		 * onFileNotFoundException keeps the inherited default.
		 */
		public void onFacebookError(FacebookError e, final Object state) {
			showAlert("Facebook Error",
					"Received FB error while authorizing identity\n"
							+ e.getMessage());
		}

		public void onIOException(IOException e, final Object state) {
			showAlert("Facebook Error",
					"IOException while authorizing identity\n"
							+ e.getMessage());
		}

		public void onMalformedURLException(MalformedURLException e,
				final Object state) {
			showAlert("Facebook Error",
					"MalformedURL while authorizing identity\n"
							+ e.getMessage());
		}

		/**
		 * The request callbacks run on a background thread, so the alert is shown from the UI
		 * thread.
		 */
		private void showAlert(final String title, final String text) {
			_context.runOnUiThread(new Runnable() {
				public void run() {
					Util.showAlert(_context, title, text);
				}
			});
		}
	}

	/**
	 * Reports the outcome of the feed dialog opened by onPostWithThisUserClickListener.
	 */
	public class StatusUpdateListener implements Facebook.DialogListener {
		Context _context;

		public StatusUpdateListener(Context _context) {
			this._context = _context;
		}

		/**
		 * Cancelling the feed dialog is silent.
		 */
		public void onCancel() {
		}

		public void onComplete(Bundle values) {
			final String postId = values.getString("post_id");
			// A returned post_id is the only sign of success; without one, the "NOT updated" toast
			// is shown.
			if (postId != null) {
				Toast.makeText(_context, "Your Facebook status was updated!",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(_context,
						"Your Facebook status was NOT updated!",
						Toast.LENGTH_LONG).show();
			}
		}

		public void onError(DialogError e) {
			Toast.makeText(
					_context,
					"Status update failed due to error.\nFacebook says:"
							+ e.getMessage(), Toast.LENGTH_LONG).show();
			// Dropping the tokens makes the next post re-authorize instead of reusing a session
			// that just failed.
			dropAuthTokens();
		}

		public void onFacebookError(FacebookError e) {
			Toast.makeText(
					_context,
					"Status update failed due to error.\nFacebook says:"
							+ e.getMessage(), Toast.LENGTH_LONG).show();
			dropAuthTokens();
		}
	}

	/**
	 * Lets the user switch accounts: the tokens are discarded, then the forced login dialog lets
	 * another account sign in.
	 */
	private class onChangeUserClickListener implements DialogInterface.OnClickListener {

		Activity _context;
		String _attachmentJSONObj;

		public onChangeUserClickListener(Activity _context,
				String attachmentJSONObj) {
			this._context = _context;
			this._attachmentJSONObj = attachmentJSONObj;
		}

		public void onClick(DialogInterface dialog, int id) {
			dropAuthTokens();
			postAttachment(this._context, _attachmentJSONObj, true);
		}

	}

	private class onPostWithThisUserClickListener implements DialogInterface.OnClickListener {

		Activity _context;
		String _attachmentJSONObj;

		public onPostWithThisUserClickListener(Activity _context,
				String attachmentJSONObj) {
			this._context = _context;
			this._attachmentJSONObj = attachmentJSONObj;
		}

		/**
		 * Each field is read on its own: a missing key, such as "link", leaves only that field
		 * empty, and the others are still posted.
		 */
		public void onClick(DialogInterface dialog, int id) {
			// Starts empty; if the attachment string is not valid JSON, the constructor throws and
			// the feed dialog opens with no preset fields.
			Bundle param = new Bundle();
			try {
				JSONObject attachment = new JSONObject(this._attachmentJSONObj);
				// optString with a null fallback puts a null value under a key whose JSON field is
				// absent.
				param.putString("message", attachment.optString("message", null));
				param.putString("name", attachment.optString("name", null));
				param.putString("link", attachment.optString("link", null));
				param.putString("picture", attachment.optString("picture", null));
				param.putString("caption", attachment.optString("caption", null));
				param.putString("description", attachment.optString("description", null));	
				
			} catch (JSONException e) {
				// post with whatever parameters could be read
			}
			// Opens the SDK's feed dialog; StatusUpdateListener reports whether a post was
			// created.
			facebook.dialog(this._context, "feed", param,
					new StatusUpdateListener(this._context));
		}

	}
}
