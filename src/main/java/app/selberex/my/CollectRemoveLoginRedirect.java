/*
 * Confirm action for the dialog CollectRemoveCallback shows for its four matched strings: closes
 * other activities, overwrites the stored password, then opens the login screen.
 */
package app.selberex.my;

import android.content.Intent;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class CollectRemoveLoginRedirect implements ConfirmCallback {
    final CollectRemoveCallback removeCallback;

    CollectRemoveLoginRedirect(CollectRemoveCallback removeCallback) {
        this.removeCallback = removeCallback;
    }

    @Override
    public void onConfirm() {
        MyApplication.finishOtherActivities();
        UserPrefs.setPwd(removeCallback.activity.context, "");
        Intent intent = new Intent(removeCallback.activity.context, Activity_Login.class);
        removeCallback.activity.startActivity(intent);
        // The transition call comes right after startActivity so it applies to the login screen's
        // entrance.
        removeCallback.activity.overridePendingTransition(R.anim.base_slide_remain, R.anim.base_push_to_right);
    }
}
