/*
 * Confirm action for the dialog NameUpdateCallback shows for its four matched strings: closes
 * other activities, overwrites the stored password and opens the login screen with a slide
 * transition.
 */
package app.selberex.my;

import android.content.Intent;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class NameLoginRedirect implements ConfirmCallback {
    final NameUpdateCallback nameUpdateCallback;

    NameLoginRedirect(NameUpdateCallback nameUpdateCallback) {
        this.nameUpdateCallback = nameUpdateCallback;
    }

    @Override
    public void onConfirm() {
        MyApplication.finishOtherActivities();
        UserPrefs.setPwd(nameUpdateCallback.activity.context, "");
        Intent intent = new Intent(nameUpdateCallback.activity.context, Activity_Login.class);
        nameUpdateCallback.activity.startActivity(intent);
        // Must follow startActivity for the animation to apply to that launch.
        nameUpdateCallback.activity.overridePendingTransition(R.anim.base_slide_remain, R.anim.base_push_to_right);
    }
}
