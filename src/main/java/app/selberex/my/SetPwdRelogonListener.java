/*
 * Runs when the user confirms the session or security error dialog raised by SetPwdCallback. It
 * finishes the other activities, overwrites the saved password with an empty string, and opens the
 * login screen with the slide transition.
 */
package app.selberex.my;

import android.content.Intent;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class SetPwdRelogonListener implements ConfirmCallback {
    final SetPwdCallback callback;

    SetPwdRelogonListener(SetPwdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        MyApplication.finishOtherActivities();
        UserPrefs.setPwd(callback.pwdActivity.context, "");
        Intent intent = new Intent(callback.pwdActivity.context, Activity_Login.class);
        callback.pwdActivity.startActivity(intent);
        callback.pwdActivity.overridePendingTransition(R.anim.activity_in, R.anim.left_out);
    }
}
