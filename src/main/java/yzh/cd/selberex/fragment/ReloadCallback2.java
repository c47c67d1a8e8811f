package yzh.cd.selberex.fragment;

import yzh.cd.selberex.util.LoginListener;

/**
 * Reloads goods after a successful login. A failed login leaves the list unchanged.
 */
class ReloadCallback2 implements LoginListener {
    final GoodsFragment fragment;

    @Override
    public void onLoginFailure() {

    }

    @Override
    public void onLoginSuccess() {
        fragment.loadGoods();
    }

    ReloadCallback2(GoodsFragment fragment) {

        this.fragment = fragment;
    }
}
