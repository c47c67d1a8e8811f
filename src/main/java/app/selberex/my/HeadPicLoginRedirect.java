/*
 * Confirm action for the dialog HeadPicCallback shows for its four matched strings: closes other
 * activities, overwrites the stored password and opens the login screen.
 */
package app.selberex.my;

import android.content.Intent;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class HeadPicLoginRedirect implements ConfirmCallback {
    final HeadPicCallback headPicCallback;

    HeadPicLoginRedirect(HeadPicCallback headPicCallback) {
        this.headPicCallback = headPicCallback;
    }

    @Override
    public void onConfirm() {
        MyApplication.finishOtherActivities();
        UserPrefs.setPwd(headPicCallback.activity.context, "");
        Intent intent = new Intent(headPicCallback.activity.context, Activity_Login.class);
        headPicCallback.activity.startActivity(intent);
        // Called right after startActivity so the slide animation applies to that launch.
        headPicCallback.activity.overridePendingTransition(R.anim.base_slide_remain, R.anim.base_push_to_right);
    }
}
