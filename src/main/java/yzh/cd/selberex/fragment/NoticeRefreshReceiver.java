/*
 * Reloads NoticeFragment's notices when a "refresh" broadcast names pager 2. Without a logged-in
 * user it requests login and reloads through LoginCheckCallback.
 */
package yzh.cd.selberex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import yzh.cd.selberex.util.LoginRequester;

class NoticeRefreshReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // TextUtils.equals returns false for a null action instead of throwing.
        if (TextUtils.equals(action, "refresh")) {
            // -1 is the default when the extra is missing, so such broadcasts are ignored.
            int pager = intent.getIntExtra("pager", -1);
            if (pager == 2) {
                if (fragment.app.user == null) {
                    LoginRequester.requestLogin(context, true, new LoginCheckCallback(this));
                } else {
                    fragment.loadNotices();
                }
            }
        }
    }

    final NoticeFragment fragment;

    NoticeRefreshReceiver(NoticeFragment fragment) {

        this.fragment = fragment;
    }
}
