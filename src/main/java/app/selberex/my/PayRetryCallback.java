/*
 * After a successful login, has Activity_Pay submit the payment again with submitPayment; a failed
 * login does nothing.
 */
package app.selberex.my;

import yzh.cd.selberex.util.LoginListener;

class PayRetryCallback implements LoginListener {
    final Activity_Pay payActivity;

    PayRetryCallback(Activity_Pay activity) {
        payActivity = activity;
    }

    @Override
    public void onLoginSuccess() {
        payActivity.submitPayment();
    }

    @Override
    public void onLoginFailure() {
    }
}
