/*
 * Key listener for a LoadingDialog. It consumes the back key while the dialog's backEnabled flag
 * is true, which keeps the dialog open; every other case returns false for default handling.
 */
package app.selberex.views;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back key listener
 */
class BackKeyListener implements DialogInterface.OnKeyListener {
    final LoadingDialog dialog;

    BackKeyListener(LoadingDialog loadingDialog) {
        dialog = loadingDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode,
                         KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (dialog.backEnabled))
            return true;
        return false;
    }
}
