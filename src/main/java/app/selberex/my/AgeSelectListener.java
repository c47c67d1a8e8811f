/*
 * After the login check succeeds, saves the user info with the current gender unchanged and the
 * activity's selected age; a failed check does nothing.
 */
package app.selberex.my;

import yzh.cd.selberex.util.LoginListener;

class AgeSelectListener implements LoginListener {
    final Activity_UserInfo activity;

    AgeSelectListener(Activity_UserInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        activity.saveUserInfo(activity.app.user.getGender(), activity.selectedAge);
    }

    @Override
    public void onLoginFailure() {
    }
}
