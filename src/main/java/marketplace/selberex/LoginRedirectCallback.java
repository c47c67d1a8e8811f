/*
 * Confirm action for the account-problem dialog shown by SumCallback. It closes other registered
 * activities and clears the stored password so the next start will not log in automatically. It
 * then opens the login screen with the slide-up animation and finishes the menu screen.
 */
package marketplace.selberex;

import android.content.Intent;

import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class LoginRedirectCallback implements ConfirmCallback {
	final SumCallback sumCallback;

	LoginRedirectCallback(SumCallback sumCallback) {
		this.sumCallback = sumCallback;
	}

	@Override
	public void onConfirm() {
		MyApplication.finishOtherActivities();
		UserPrefs.setPwd(sumCallback.curActivity.context, "");
		Intent intent = new Intent(sumCallback.curActivity.context,
				Activity_Login.class);
		sumCallback.curActivity.startActivity(intent);
		sumCallback.curActivity.overridePendingTransition(
				R.anim.activity_up_in, R.anim.activity_up_out);
		sumCallback.curActivity.finish();
	}
}
