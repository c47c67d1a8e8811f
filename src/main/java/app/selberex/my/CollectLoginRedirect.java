/*
 * Confirm action for the dialog CollectCallback shows for its four matched strings: closes other
 * activities, overwrites the stored password and opens the login screen with a slide transition.
 */
package app.selberex.my;

import android.content.Intent;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class CollectLoginRedirect implements ConfirmCallback {
    final CollectCallback collectCallback;

    CollectLoginRedirect(CollectCallback collectCallback) {
        this.collectCallback = collectCallback;
    }

    @Override
    public void onConfirm() {
        MyApplication.finishOtherActivities();
        UserPrefs.setPwd(collectCallback.activity.context, "");
        Intent intent = new Intent(collectCallback.activity.context, Activity_Login.class);
        collectCallback.activity.startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to that launch.
        collectCallback.activity.overridePendingTransition(R.anim.base_slide_remain, R.anim.base_push_to_right);
    }
}
