/*
 * Login listener on the change name screen that retries submitting the nickname once login
 * succeeds; nothing happens if login fails.
 */
package app.selberex.my;

import yzh.cd.selberex.util.LoginListener;

class NameChangeListener implements LoginListener {
    final Activity_ChangeName activity;

    NameChangeListener(Activity_ChangeName activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        activity.submitNickname();
    }

    @Override
    public void onLoginFailure() {
    }
}
