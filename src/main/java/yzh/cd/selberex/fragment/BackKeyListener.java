/*
 * Key listener for NoticeFragment's dialog that swallows the Back key while that dialog is
 * showing.
 */
package yzh.cd.selberex.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final NoticeFragment fragment;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the event; the check reads fragment.dialog, not the dialog
        // argument.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment.dialog.isShowing()) {
            return true;
        }
        return false;
    }

    BackKeyListener(NoticeFragment fragment) {

        this.fragment = fragment;
    }
}
