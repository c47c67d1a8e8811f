/*
 * After a successful login, builds Activity_ChangPhoto's photo view through initPhotoView; a
 * failed login does nothing.
 */
package app.selberex.my;

import yzh.cd.selberex.util.LoginListener;

class ChangePhotoCallback implements LoginListener {
    final Activity_ChangPhoto photoActivity;

    ChangePhotoCallback(Activity_ChangPhoto activity) {
        photoActivity = activity;
    }

    @Override
    public void onLoginSuccess() {
        photoActivity.initPhotoView();
    }

    @Override
    public void onLoginFailure() {
    }
}
