/*
 * After a successful login, asks Activity_Pay to load the payment info with requestPaymentInfo; a
 * failed login does nothing.
 */
package app.selberex.my;

import yzh.cd.selberex.util.LoginListener;

class PayCallback implements LoginListener {
    final Activity_Pay payActivity;

    PayCallback(Activity_Pay activity) {
        payActivity = activity;
    }

    @Override
    public void onLoginSuccess() {
        payActivity.requestPaymentInfo();
    }

    @Override
    public void onLoginFailure() {
    }
}
