/*
 * Click handler that dismisses the settings screen's logout dialog and does nothing else.
 */
package app.selberex.my;

import android.view.View;

class SettingDismissClickListener implements View.OnClickListener {
    final Activity_Setting activity;

    SettingDismissClickListener(Activity_Setting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logoutDialog.dismiss();
    }
}
