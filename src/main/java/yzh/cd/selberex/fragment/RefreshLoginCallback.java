/*
 * Reloads MineFragment's wallet balance after the login that RefreshReceiver requested succeeds; a
 * failed login does nothing.
 */
package yzh.cd.selberex.fragment;

import yzh.cd.selberex.util.LoginListener;

class RefreshLoginCallback implements LoginListener
{
    final RefreshReceiver outer;

    RefreshLoginCallback(RefreshReceiver outer)
    {
        this.outer = outer;
    }

    @Override
    public void onLoginSuccess()
    {
        outer.outer.loadBalance();
    }

    @Override
    public void onLoginFailure()
    {

    }
}
