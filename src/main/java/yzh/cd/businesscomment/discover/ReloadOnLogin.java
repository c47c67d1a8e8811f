/*
 * Fetches the buyer's info after a login that initData asked for succeeds; if login fails, the
 * screen keeps the data it got from the intent.
 */
package yzh.cd.businesscomment.discover;

import yzh.cd.selberex.util.LoginListener;

class ReloadOnLogin implements LoginListener {
    final Activity_BuyerDetails details;
    ReloadOnLogin(Activity_BuyerDetails details){
        this.details=details;
    }
    @Override
    public void onLoginSuccess() {
        details.loadUserInfo();
    }

    @Override
    public void onLoginFailure() {

    }
}
