/*
 * Runs when the user confirms the session or security error dialog raised by PayRequestCallback.
 * It finishes the other activities, then opens the login screen with the same slide transition the
 * pay flow uses.
 */
package app.selberex.my;

import android.content.Intent;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class RelogonConfirmListener implements ConfirmCallback {
    final PayRequestCallback callback;

    RelogonConfirmListener(PayRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        MyApplication.finishOtherActivities();
        // The saved password is overwritten with an empty string before login opens, so the stored
        // value is no longer used.
        UserPrefs.setPwd(callback.payActivity.context, "");
        Intent intent = new Intent(callback.payActivity.context, Activity_Login.class);
        callback.payActivity.startActivity(intent);
        callback.payActivity.overridePendingTransition(R.anim.activity_in, R.anim.left_out);
    }
}
