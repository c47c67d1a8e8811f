/*
 * Confirm action for SumRequestCallback's login dialog. Like the other re-login listeners, it
 * closes other activities, overwrites the saved password and opens Activity_Login, but it also
 * finishes the fragment's own activity.
 */
package yzh.cd.selberex.fragment;

import android.content.Intent;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class LogoutDialogListener implements ConfirmCallback {
    final SumRequestCallback parent;

    @Override
    public void onConfirm() {
        MyApplication.finishOtherActivities();
        UserPrefs.setPwd(parent.fragment.context, "");
        Intent intent = new Intent(parent.fragment.context, Activity_Login.class);
        parent.fragment.startActivity(intent);
        parent.fragment.getActivity().overridePendingTransition(R.anim.zoomin_normal, R.anim.zoomout_front);
        // Finishing last keeps getActivity usable for the transition call just before.
        parent.fragment.getActivity().finish();
    }

    LogoutDialogListener(SumRequestCallback parent) {

        this.parent = parent;
    }
}
