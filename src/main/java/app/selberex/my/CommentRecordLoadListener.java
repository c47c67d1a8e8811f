/*
 * Login listener that loads the comment records in non-refresh mode after login succeeds; a failed
 * login leaves the screen unchanged.
 */
package app.selberex.my;

import yzh.cd.selberex.util.LoginListener;

class CommentRecordLoadListener implements LoginListener {
    final Activity_CommentRecord activity;

    CommentRecordLoadListener(Activity_CommentRecord activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        activity.loadRecords(false);
    }

    @Override
    public void onLoginFailure() {
    }
}
