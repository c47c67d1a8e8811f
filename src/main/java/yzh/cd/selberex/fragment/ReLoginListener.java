/*
 * Confirm action for ActionCallback's login dialog. It closes other activities, overwrites the
 * saved password, and opens Activity_Login with zoom animations while the current activity stays.
 */
package yzh.cd.selberex.fragment;

import android.content.Intent;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class ReLoginListener implements ConfirmCallback {
    final ActionCallback parent;

    @Override
    public void onConfirm() {
        MyApplication.finishOtherActivities();
        UserPrefs.setPwd(parent.fragment.context, "");
        Intent intent = new Intent(parent.fragment.context, Activity_Login.class);
        parent.fragment.startActivity(intent);
        // The animation pair applies to the transition that startActivity just began.
        parent.fragment.getActivity().overridePendingTransition(R.anim.zoomin_normal, R.anim.zoomout_front);
    }

    ReLoginListener(ActionCallback parent) {

        this.parent = parent;
    }
}
