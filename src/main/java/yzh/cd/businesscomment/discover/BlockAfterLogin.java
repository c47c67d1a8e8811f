/*
 * Continues a buyer delete after a login it had to wait for: on success it sends the same deleted
 * request that onClick sends directly, and a failed login does nothing.
 */
package yzh.cd.businesscomment.discover;

import yzh.cd.selberex.util.LoginListener;

class BlockAfterLogin implements LoginListener {
    final Activity_BuyerDetails details;
    BlockAfterLogin(Activity_BuyerDetails details){
        this.details=details;
    }
    @Override
    public void onLoginSuccess() {
        details.postBlockRequest("0", 1);
    }

    @Override
    public void onLoginFailure() {

    }
}
