/*
 * Confirm handler for the account-error dialog from BalanceCallback. It finishes the other
 * activities MyApplication tracks, stores an empty password through UserPrefs, and opens
 * Activity_Login with a slide-in animation.
 */
package app.selberex.my;

import android.content.Intent;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class LoginRedirectListener implements ConfirmCallback {
    final BalanceCallback parent;

    LoginRedirectListener(BalanceCallback callback) {
        parent = callback;
    }

    @Override
    public void onConfirm() {
        // Finishing the other screens first leaves the login screen as the main thing the user
        // returns to.
        MyApplication.finishOtherActivities();
        UserPrefs.setPwd(parent.payActivity.context, "");
        //跳转到登录页面
        Intent intent = new Intent(parent.payActivity.context, Activity_Login.class);
        parent.payActivity.startActivity(intent);
        parent.payActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
