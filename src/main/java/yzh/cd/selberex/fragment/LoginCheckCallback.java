/*
 * Login listener used by NoticeRefreshReceiver: it reloads notices after a successful login, and a
 * failed login changes nothing.
 */
package yzh.cd.selberex.fragment;

import yzh.cd.selberex.util.LoginListener;

class LoginCheckCallback implements LoginListener {
    final NoticeRefreshReceiver receiver;

    @Override
    public void onLoginFailure() {

    }

    @Override
    public void onLoginSuccess() {
        receiver.fragment.loadNotices();
    }

    LoginCheckCallback(NoticeRefreshReceiver receiver) {

        this.receiver = receiver;
    }
}
