/*
 * Key filter for a dialog on the change name screen.
 */
package app.selberex.my;

import android.content.DialogInterface;
import android.view.KeyEvent;

class NameDialogKeyListener implements DialogInterface.OnKeyListener {
    final Activity_ChangeName activity;

    NameDialogKeyListener(Activity_ChangeName activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the key, so every key, back included, is swallowed while the
        // loading dialog shows.
        return activity.loadingDialog.isShowing();
    }
}
