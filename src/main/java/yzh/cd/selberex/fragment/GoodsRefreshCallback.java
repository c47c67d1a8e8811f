/*
 * Login listener used by GoodsRefreshReceiver: after a successful login it reloads the goods of
 * the receiver's fragment, and a failed login does nothing.
 */
package yzh.cd.selberex.fragment;

import yzh.cd.selberex.util.LoginListener;

class GoodsRefreshCallback implements LoginListener {
    final GoodsRefreshReceiver receiver;

    @Override
    public void onLoginFailure() {

    }

    @Override
    public void onLoginSuccess() {
        receiver.fragment.loadGoods();
    }

    GoodsRefreshCallback(GoodsRefreshReceiver receiver) {

        this.receiver = receiver;
    }
}
