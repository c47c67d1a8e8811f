/*
 * Reloads the user info screen through refreshUserInfo once the login check succeeds; a failed
 * check leaves the screen as it is.
 */
package app.selberex.my;

import yzh.cd.selberex.util.LoginListener;

class UserInfoListener implements LoginListener {
    final Activity_UserInfo activity;

    UserInfoListener(Activity_UserInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        activity.refreshUserInfo();
    }

    @Override
    public void onLoginFailure() {
    }
}
