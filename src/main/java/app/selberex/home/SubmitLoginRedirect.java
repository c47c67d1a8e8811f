/*
 * Runs when the user confirms the login-error dialog raised by SubmitCallback. It calls
 * MyApplication.finishOtherActivities and stores an empty password through UserPrefs.setPwd, then
 * starts the login screen from the detail activity with the push-left animation.
 */
package app.selberex.home;

import android.content.Intent;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class SubmitLoginRedirect implements ConfirmCallback {
	final SubmitCallback submitCallback;
	
	SubmitLoginRedirect(SubmitCallback submitCallback){
		this.submitCallback = submitCallback;
	}
	
	@Override
	public void onConfirm() {
		MyApplication.finishOtherActivities();
		UserPrefs.setPwd(submitCallback.details.context,"");
		Intent intent = new Intent(submitCallback.details.context,Activity_Login.class);
		submitCallback.details.startActivity(intent);
		submitCallback.details.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
	}
}
