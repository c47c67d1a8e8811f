/*
 * Login listener that reloads NoticeFragment's notices once a login succeeds; a failed login
 * leaves the screen unchanged.
 */
package yzh.cd.selberex.fragment;

import yzh.cd.selberex.util.LoginListener;

class FragmentRefreshCallback implements LoginListener {
    final NoticeFragment fragment;

    @Override
    public void onLoginFailure() {

    }

    @Override
    public void onLoginSuccess() {
        fragment.loadNotices();
    }

    FragmentRefreshCallback(NoticeFragment fragment) {

        this.fragment = fragment;
    }
}
