/*
 * Login listener that reloads the collect list in non-refresh mode once login succeeds; a failed
 * login does nothing.
 */
package app.selberex.my;

import yzh.cd.selberex.util.LoginListener;

class CollectLoadListener implements LoginListener {
    final Activity_Collect activity;

    CollectLoadListener(Activity_Collect activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        activity.loadCollects(false);
    }

    @Override
    public void onLoginFailure() {
    }
}
