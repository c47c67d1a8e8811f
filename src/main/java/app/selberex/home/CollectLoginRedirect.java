/*
 * Runs when the user confirms the login-error dialog raised by CollectCallback. It calls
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

class CollectLoginRedirect implements ConfirmCallback {
	final CollectCallback collectCallback;
	
	CollectLoginRedirect(CollectCallback collectCallback){
		this.collectCallback = collectCallback;
	}
	
	@Override
	public void onConfirm() {
		MyApplication.finishOtherActivities();
		UserPrefs.setPwd(collectCallback.details.context,"");
		Intent intent = new Intent(collectCallback.details.context,Activity_Login.class);
		collectCallback.details.startActivity(intent);
		collectCallback.details.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
	}
}
