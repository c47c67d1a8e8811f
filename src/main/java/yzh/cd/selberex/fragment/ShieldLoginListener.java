/*
 * Confirm action for ShieldCallback's login dialog. It closes the app's other activities,
 * overwrites the saved password, and opens Activity_Login with zoom animations, leaving the
 * current activity open.
 */
package yzh.cd.selberex.fragment;

import android.content.Intent;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class ShieldLoginListener implements ConfirmCallback {
    final ShieldCallback parent;

    @Override
    public void onConfirm() {
        MyApplication.finishOtherActivities();
        UserPrefs.setPwd(parent.fragment.context, "");
        Intent intent = new Intent(parent.fragment.context, Activity_Login.class);
        parent.fragment.startActivity(intent);
        // The transition override applies to the startActivity call right above.
        parent.fragment.getActivity().overridePendingTransition(R.anim.zoomin_normal, R.anim.zoomout_front);
    }

    ShieldLoginListener(ShieldCallback parent) {

        this.parent = parent;
    }
}
