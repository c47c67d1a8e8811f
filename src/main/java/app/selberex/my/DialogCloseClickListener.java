/*
 * Hides the soft keyboard for the password input and then dismisses the activity's dialog, so the
 * keyboard doesn't stay open once the dialog is gone.
 */
package app.selberex.my;

import android.view.View;

import yzh.cd.selberex.util.KeyboardHelper;

class DialogCloseClickListener implements View.OnClickListener {
    final Activity_Safe activity;

    DialogCloseClickListener(Activity_Safe activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardHelper.getInstance(activity.context).hideKeyboard(activity.pwdInput);
        activity.dialog.dismiss();
    }
}
