/*
 * Click handler for MessageDialog's confirm view: it dismisses whatever dialog the latest
 * showMessage stored, then runs the callback.
 */
package app.selberex.views;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final ConfirmCallback callback;

    DismissClickListener(ConfirmCallback confirmCallback) {
        callback = confirmCallback;
    }

    public void onClick(View view) {
        MessageDialog.dialog.dismiss();
        callback.onConfirm();
    }
}
