/*
 * Continues the new password flow after the login check. Success submits the password change, and
 * failure stops the loading indicator so the screen isn't left waiting.
 */
package app.selberex.my;

import yzh.cd.selberex.util.LoginListener;

class PwdChangeListener implements LoginListener {
    final Activity_SetNewLandPwd activity;

    PwdChangeListener(Activity_SetNewLandPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        activity.submitPasswordChange();
    }

    @Override
    public void onLoginFailure() {
        activity.stopLoading();
    }
}
