/*
 * Reloads GoodsFragment's goods when a "refresh" broadcast targets pager 1, asking for login first
 * if no user is set.
 */
package yzh.cd.selberex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import yzh.cd.selberex.util.LoginRequester;

class GoodsRefreshReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "pager" extra reads as -1, so only an explicit 1 matches; pager 2 is handled
        // by NoticeRefreshReceiver.
        if (intent.getAction().equals("refresh") && intent.getIntExtra("pager", -1) == 1) {
            if (fragment.app.user == null) {
                LoginRequester.requestLogin(context, true, new GoodsRefreshCallback(this));
            } else {
                fragment.loadGoods();
            }
        }
    }

    final GoodsFragment fragment;

    GoodsRefreshReceiver(GoodsFragment fragment) {

        this.fragment = fragment;
    }
}
