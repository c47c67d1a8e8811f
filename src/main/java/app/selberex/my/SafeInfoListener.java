/*
 * Fills the security screen's account name label. After a successful login check it shows the
 * user's username; when the check fails it shows the phone number saved in preferences.
 */
package app.selberex.my;

import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.selberex.util.LoginListener;

class SafeInfoListener implements LoginListener {
    final Activity_Safe activity;

    SafeInfoListener(Activity_Safe activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        activity.accountNameText.setText(activity.app.user.getUsername());
    }

    @Override
    public void onLoginFailure() {
        activity.accountNameText.setText(UserPrefs.getPhone(activity.context));
    }
}
