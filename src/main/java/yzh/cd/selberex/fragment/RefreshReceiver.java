/*
 * Handles "refresh" broadcasts for MineFragment. When the broadcast targets tab 3 it reloads the
 * balance, logging in first if no user is set.
 */
package yzh.cd.selberex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import yzh.cd.selberex.util.LoginRequester;

class RefreshReceiver extends BroadcastReceiver
{
    final MineFragment outer;

    RefreshReceiver(MineFragment outer)
    {
        this.outer = outer;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (TextUtils.equals(intent.getAction(), "refresh"))
        {
            // A broadcast without a pager extra reads -1 and is ignored, as is any other tab
            // number such as 0.
            int tab = intent.getIntExtra("pager", -1);
            if (tab == 3)
            {
                if (outer.app.user == null)
                    LoginRequester.requestLogin(context, true, new RefreshLoginCallback(this));
                else
                    outer.loadBalance();
            }
        }
    }
}
