/*
 * Confirm action for the dialog WalletCallback shows for its four matched strings: closes other
 * activities, overwrites the stored password and opens the login screen.
 */
package app.selberex.my;

import android.content.Intent;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class WalletLoginRedirect implements ConfirmCallback {
    final WalletCallback walletCallback;

    WalletLoginRedirect(WalletCallback walletCallback) {
        this.walletCallback = walletCallback;
    }

    @Override
    public void onConfirm() {
        MyApplication.finishOtherActivities();
        UserPrefs.setPwd(walletCallback.wallet.context, "");
        Intent intent = new Intent(walletCallback.wallet.context, Activity_Login.class);
        walletCallback.wallet.startActivity(intent);
        // Placed right after startActivity so the slide animation applies to the login launch.
        walletCallback.wallet.overridePendingTransition(R.anim.base_slide_remain, R.anim.base_push_to_right);
    }
}
