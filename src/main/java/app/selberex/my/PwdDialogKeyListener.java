/*
 * Blocks key input on a dialog of the new password screen while that screen's loading dialog is
 * visible.
 */
package app.selberex.my;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PwdDialogKeyListener implements DialogInterface.OnKeyListener {
    final Activity_SetNewLandPwd activity;

    PwdDialogKeyListener(Activity_SetNewLandPwd activity) {
        this.activity = activity;
    }

    // Consumes key events while the loading dialog is showing
    @Override
    public boolean onKey(DialogInterface dialog, final int keyCode, final KeyEvent event) {
        // Returning true marks the key, Back included, as handled, so the dialog ignores it.
        // Returning false restores normal handling once loading is over.
        if (activity.loadingDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }
}
