/*
 * Logs the user out when the dialog raised by BalanceCallback is confirmed, and reaches
 * MineFragment through outer.outer.
 */
package yzh.cd.selberex.fragment;

import android.content.Intent;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class LogoutCallback implements ConfirmCallback
{
    final BalanceCallback outer;

    LogoutCallback(BalanceCallback outer)
    {
        this.outer = outer;
    }

    @Override
    public void onConfirm()
    {
        // Closes the activities registered as "other" and clears the saved password while keeping
        // the phone. It then opens the login screen with a slide-right transition.
        MyApplication.finishOtherActivities();
        UserPrefs.setPwd(outer.outer.context, "");
        Intent intent = new Intent(outer.outer.context, Activity_Login.class);
        outer.outer.startActivity(intent);
        outer.outer.getActivity().overridePendingTransition(R.anim.from_in_right, R.anim.to_out_right);
    }
}
