/*
 * After the login check succeeds, saves gender code "1" with the user's current age group;
 * UpdateUserInfoCallback shows any code other than "0" as female.
 */
package app.selberex.my;

import yzh.cd.selberex.util.LoginListener;

class FemaleSelectListener implements LoginListener {
    final Activity_UserInfo activity;

    FemaleSelectListener(Activity_UserInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        activity.saveUserInfo("1", activity.app.user.getAgegroup());
    }

    @Override
    public void onLoginFailure() {
    }
}
