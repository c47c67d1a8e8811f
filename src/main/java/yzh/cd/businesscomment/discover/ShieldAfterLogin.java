/*
 * Continues a block or unblock after login, using the shielded value read before login. A value of
 * 0 sends an empty isdel and any other value sends "1", as onClick does directly.
 */
package yzh.cd.businesscomment.discover;

import yzh.cd.selberex.util.LoginListener;

class ShieldAfterLogin implements LoginListener {
    final Activity_BuyerDetails details;
    final int shielded;
    ShieldAfterLogin(Activity_BuyerDetails details,int shielded){
        this.details=details;
        this.shielded=shielded;
    }
    @Override
    public void onLoginSuccess() {
        if (shielded == 0) {
            details.postBlockRequest("", 0);
        } else {
            details.postBlockRequest("1", 0);
        }
    }

    @Override
    public void onLoginFailure() {

    }
}
