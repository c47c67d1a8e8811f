/*
 * Runs when the session-ended dialog from LoginCallback is confirmed: closes the other activities,
 * sets the stored password to "", and opens the login screen with the callback's context.
 */
package yzh.cd.selberex.util;

import android.content.Intent;

import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class LogoutAction implements ConfirmCallback {

	final LoginCallback loginCallback;

	LogoutAction(LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	@Override
	public void onConfirm() {
		MyApplication.finishOtherActivities();
		UserPrefs.setPwd(loginCallback.context, "");
		Intent intent = new Intent(
				loginCallback.context, Activity_Login.class);
		loginCallback.context.startActivity(intent);
	}
}
