/*
 * Key listener for a dialog on the forgotten-password screen. It consumes every key, including
 * back, while the screen's loading dialog is showing.
 */
package app.selberex.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ForgetKeyListener implements DialogInterface.OnKeyListener {
    final Activity_Login_Forget forget;

    ForgetKeyListener(Activity_Login_Forget forget) {
        this.forget = forget;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks the key as handled, so the dialog is not dismissed mid-request.
        return this.forget.loadingDialog.isShowing();
    }
}
