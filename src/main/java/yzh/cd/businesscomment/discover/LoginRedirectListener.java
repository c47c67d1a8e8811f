/*
 * Confirm callback of the dialog that BuyerDetailsCallback shows; on confirm it closes other
 * activities, overwrites the stored password and opens Activity_Login with a slide animation.
 */
package yzh.cd.businesscomment.discover;

import android.content.Intent;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class LoginRedirectListener implements ConfirmCallback {

	final BuyerDetailsCallback owner;

	LoginRedirectListener(BuyerDetailsCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		MyApplication.finishOtherActivities();
		UserPrefs.setPwd(owner.activity.context, "");
		Intent intent = new Intent(owner.activity.context, Activity_Login.class);
		owner.activity.startActivity(intent);
		// Must follow startActivity to apply to that transition.
		owner.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
