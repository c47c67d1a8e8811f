/*
 * Confirm action for the account-problem dialog shown by LoginCallback. It closes other registered
 * activities and clears the stored password so automatic login stops. It then opens the login
 * screen with the slide-up animation and finishes the splash screen.
 */
package marketplace.selberex;

import android.content.Intent;

import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class LogoutCallback implements ConfirmCallback {
	final LoginCallback loginCallback;

	LogoutCallback(LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	@Override
	public void onConfirm() {
		MyApplication.finishOtherActivities();
		UserPrefs.setPwd(loginCallback.activity.context, "");
		Intent intent = new Intent(loginCallback.activity.context,
				Activity_Login.class);
		loginCallback.activity.startActivity(intent);
		loginCallback.activity.overridePendingTransition(R.anim.activity_up_in,
				R.anim.activity_up_out);
		loginCallback.activity.finish();
	}
}
