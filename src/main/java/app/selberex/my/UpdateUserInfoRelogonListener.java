/*
 * Runs when the user confirms the session or security error dialog raised by
 * UpdateUserInfoCallback. It finishes the other activities, overwrites the saved password with an
 * empty string, and opens the login screen with the slide transition.
 */
package app.selberex.my;

import android.content.Intent;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class UpdateUserInfoRelogonListener implements ConfirmCallback {
    final UpdateUserInfoCallback callback;

    UpdateUserInfoRelogonListener(UpdateUserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        MyApplication.finishOtherActivities();
        UserPrefs.setPwd(callback.activity.context, "");
        Intent intent = new Intent(callback.activity.context, Activity_Login.class);
        callback.activity.startActivity(intent);
        callback.activity.overridePendingTransition(R.anim.activity_in, R.anim.left_out);
    }
}
