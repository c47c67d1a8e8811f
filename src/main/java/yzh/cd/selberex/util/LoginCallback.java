/*
 * Handles the login reply posted by LoginRequester through xUtils. A JSON reply with success true
 * is parsed by Gson into the Me user on the application, given the locally stored password, and
 * its nickname and head picture are saved to preferences as "nickname^headpic" before the listener
 * hears success. Any other reply reports failure, then shows the content in a dialog whose confirm
 * runs LogoutAction when it matches one of three session-ended messages, or otherwise in a
 * centered toast. Network errors and unparsable replies also report failure.
 */
package yzh.cd.selberex.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.selberex.entity.Me;
import app.selberex.views.MessageDialog;

final class LoginCallback implements Callback.CommonCallback<String> {

	final MyApplication application;
	final com.google.gson.Gson gson;
	final Context context;
	final LoginListener listener;
	final boolean showErrorToast;

	LoginCallback(MyApplication application, com.google.gson.Gson gson, Context context, LoginListener listener, boolean showErrorToast) {
		this.application = application;
		this.gson = gson;
		this.context = context;
		this.listener = listener;
		this.showErrorToast = showErrorToast;
	}

	@Override
	public void onSuccess(String result) {
		// A JSONException from non-JSON text or a missing "success" or "content" key ends in
		// onLoginFailure.
		try {
			JSONObject json = new JSONObject(result);
			boolean success = json.getBoolean("success");
			if (success) {
				application.user = gson.fromJson(json.getString("content"), Me.class);
				// The password comes from preferences, not from the reply.
				application.user.setPwd(UserPrefs.getPwd(context));
				UserPrefs.setInfo(context, application.user.getNickname() + "^"
						+ application.user.getHeadpic());
				listener.onLoginSuccess();
			} else {
				listener.onLoginFailure();
				String content = json.getString("content");
				// Matching is exact equality against the localized resource strings; text
				// differing in any character falls through to the toast.
				if (TextUtils
						.equals(content,
								context.getResources().getString(
										R.string.user_logged_out))
						|| TextUtils.equals(
								content,
								context.getResources().getString(
										R.string.user_logged_somewhere_else))
						|| TextUtils.equals(
								content,
								context.getResources().getString(
										R.string.user_logged_other_device)))
					MessageDialog.showMessage(
							context,
							content,
							new LogoutAction(this));
				else
					ToastUtils.showCenteredToast(context, json.getString("content"), 500);
			}
		} catch (JSONException e) {
			// 解析返回数据出错
			listener.onLoginFailure();
		}
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		// The toast is optional, but the listener hears failure either way.
		if (showErrorToast)
			ToastUtils.showCenteredToast(context, context.getResources().getString(R.string.no_network_hint), 50);
		listener.onLoginFailure();
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
	}

	@Override
	public void onFinished() {
	}
}
