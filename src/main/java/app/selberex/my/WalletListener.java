/*
 * Loads the wallet records through loadWalletRecords once the login check succeeds; a failed check
 * loads nothing.
 */
package app.selberex.my;

import yzh.cd.selberex.util.LoginListener;

class WalletListener implements LoginListener {
    final Activity_Wallet activity;

    WalletListener(Activity_Wallet activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        activity.loadWalletRecords();
    }

    @Override
    public void onLoginFailure() {
    }
}
