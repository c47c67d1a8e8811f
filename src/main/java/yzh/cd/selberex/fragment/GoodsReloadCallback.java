/*
 * Login listener that calls GoodsFragment.loadGoods once login succeeds and ignores a failed
 * login.
 */
package yzh.cd.selberex.fragment;

import yzh.cd.selberex.util.LoginListener;

class GoodsReloadCallback implements LoginListener {
    final GoodsFragment fragment;

    @Override
    public void onLoginFailure() {

    }

    @Override
    public void onLoginSuccess() {
        fragment.loadGoods();
    }

    GoodsReloadCallback(GoodsFragment fragment) {

        this.fragment = fragment;
    }
}
