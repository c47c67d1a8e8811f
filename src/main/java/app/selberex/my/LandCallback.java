/*
 * After a successful login, has Activity_Land run requestByMobile; a failed login does nothing.
 */
package app.selberex.my;

import yzh.cd.selberex.util.LoginListener;

class LandCallback implements LoginListener {
    final Activity_Land landActivity;

    LandCallback(Activity_Land activity) {
        landActivity = activity;
    }

    @Override
    public void onLoginSuccess() {
        landActivity.requestByMobile();
    }

    @Override
    public void onLoginFailure() {
    }
}
