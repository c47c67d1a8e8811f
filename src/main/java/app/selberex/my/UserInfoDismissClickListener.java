/*
 * Click handler that dismisses the user info screen's gender popup, whichever view it is attached
 * to.
 */
package app.selberex.my;

import android.view.View;

class UserInfoDismissClickListener implements View.OnClickListener {
    final Activity_UserInfo activity;

    UserInfoDismissClickListener(Activity_UserInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.genderPopup.dismiss();
    }
}
