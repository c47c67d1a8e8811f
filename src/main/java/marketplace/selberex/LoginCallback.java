/*
 * Handles the auto-login reply requested by MainActivity.login, first interrupting the splash
 * thread in every outcome. On success it stores the parsed user in the application and opens the
 * menu screen. Four known account-problem messages show a dialog whose confirmation logs out
 * through LogoutCallback. Any other failure, or a reply that cannot be parsed, shows a toast,
 * closes other activities, clears the stored password and opens the login screen. A network error
 * still opens the menu screen.
 */
package marketplace.selberex;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.selberex.entity.Me;
import app.selberex.login.Activity_Login;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

class LoginCallback implements Callback.CommonCallback<String> {
	final MainActivity activity;

	LoginCallback(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onCancelled(CancelledException cex) {
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		activity.checkThread.interrupt();
		ToastUtils
				.showCenteredToast(activity.context, activity.getResources()
						.getString(R.string.server_error), 50);
		// The menu opens without a user here, so StatusPollTask will request a login because
		// app.user is null.
		activity.startActivity(new Intent(activity.context, Activity_Menu.class));
		activity.finish();
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(String result) {
		activity.checkThread.interrupt();
		try {
			JSONObject json = new JSONObject(result);
			if (json.getBoolean("success")) {
				// The "content" string holds the user as JSON, which is parsed into Me.
				activity.app.user = activity.gson.fromJson(
						json.getString("content"), Me.class);
				// The stored plain password is kept on the user so refreshNoticeSum can hash and
				// send it later.
				activity.app.user.setPwd(UserPrefs.getPwd(activity.context));
				activity.startActivity(new Intent(activity.context, Activity_Menu.class));
				activity.finish();
				activity.overridePendingTransition(R.anim.activity_up_in,
						R.anim.activity_up_out);
			} else {
				String str = json.getString("content");
				// The reply is matched exactly against four string resources; TextUtils.equals
				// also accepts null.
				if (TextUtils.equals(
						str,
						activity.getResources().getString(
								R.string.noExit_alter))
						|| TextUtils.equals(
								str,
								activity.getResources().getString(
										R.string.disable_alter))
						|| TextUtils.equals(
								str,
								activity.getResources().getString(
										R.string.business_power))
						|| TextUtils.equals(
								str,
								activity.getResources().getString(
										R.string.error_alter))) {
					// This branch leaves the activity open; LogoutCallback finishes it when the
					// user confirms.
					MessageDialog.showMessage(activity.context, str,
							new LogoutCallback(this));
				} else {
					ToastUtils.showCenteredToast(activity.context,
							json.getString("content"), 500);
					MyApplication.finishOtherActivities();
					// With an empty password, StartupHandlerCallback sends the next launch
					// straight to the login screen.
					UserPrefs.setPwd(activity.context, "");
					Intent intent = new Intent(activity.context,
							Activity_Login.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.activity_up_in,
							R.anim.activity_up_out);
					activity.finish();
				}
			}
		} catch (JSONException e) {
			// Also reached when "success" or "content" is missing or "success" is not a boolean.
			ToastUtils.showCenteredToast(activity.context, activity
					.getResources().getString(R.string.server_error), 500);
			MyApplication.finishOtherActivities();
			UserPrefs.setPwd(activity.context, "");
			Intent intent = new Intent(activity.context, Activity_Login.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.activity_up_in,
					R.anim.activity_up_out);
			activity.finish();
		}
	}
}
