/*
 * Handles the string reply of an xUtils request for Activity_BuyerDetails. The reply is parsed as
 * JSON: when "success" is true, the whole body is mapped by the activity's Gson onto Good and
 * handed to showGoodsList. Otherwise the "content" message is shown as a dialog that can lead to
 * LoginRedirectListener, or else as a toast. The showProgress flag decides whether the activity's
 * refresh layout is told to stop on success or error.
 */
package yzh.cd.businesscomment.discover;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.entity.Good;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

class BuyerDetailsCallback implements Callback.CommonCallback<String> {

	/**
	 * Shared with LoginRedirectListener, which reaches the activity through this field.
	 */
	final Activity_BuyerDetails activity;
	/**
	 * When false, neither callback touches refreshLayout.
	 */
	final boolean showProgress;
	
	BuyerDetailsCallback(Activity_BuyerDetails activity, boolean showProgress) {
		this.activity = activity;
		this.showProgress = showProgress;
	}
	
	@Override
	public void onSuccess(String result) {
		if (showProgress) {
			// Success passes 0 here, while onError passes 1.
			activity.refreshLayout.refreshFinish(0);
		}
		try {
			// A body that is not JSON, or that lacks "success" or "content", throws here or below
			// and is only printed in the catch, so the user sees nothing.
			JSONObject object = new JSONObject(result);
			if (object.getBoolean("success")) {
				// Gson reads the full body again, so Good's content and currenttime are top-level
				// keys of the reply.
				Good good = activity.gson.fromJson(result, Good.class);
				
				activity.showGoodsList(good);
			} else {
				String content = object.getString("content");
				// These error messages send the user back to the login screen
				if (TextUtils.equals(content, activity.getResources().getString(R.string.error29))
						|| TextUtils.equals(content, activity.getResources().getString(R.string.error27))
						|| TextUtils.equals(content, activity.getResources().getString(R.string.error51))) {
					// Passing this lets the listener reach the activity when the user confirms.
					MessageDialog.showMessage(activity.context, content, new LoginRedirectListener(this));
				} else {
					ToastUtils.showCenteredToast(activity.context, object.getString("content"), 500);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
		
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		if (showProgress) {
			activity.refreshLayout.refreshFinish(1);
		}
		// Any transport failure ends in this one fixed error19 message, whatever the exception.
		ToastUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.error19), 50);
	}

	@Override
	public void onFinished() {
		
	}

}
