/*
 * After the login check succeeds, saves gender code "0", which UpdateUserInfoCallback shows as
 * male, together with the user's current age group.
 */
package app.selberex.my;

import yzh.cd.selberex.util.LoginListener;

class MaleSelectListener implements LoginListener {
    final Activity_UserInfo activity;

    MaleSelectListener(Activity_UserInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        activity.saveUserInfo("0", activity.app.user.getAgegroup());
    }

    @Override
    public void onLoginFailure() {
    }
}
