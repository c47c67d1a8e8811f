/*
 * Shows a one-button message dialog built from message_dialog. Each call inflates a fresh layout
 * and replaces the static dialog and view fields. DismissClickListener dismisses whatever dialog
 * the latest call stored, then runs the confirm callback. Outside touches do not close it.
 */
package app.selberex.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import marketplace.selberex.R;

/**
 * Message dialog
 */
public class MessageDialog {
    private static View confirmView;
    private static TextView messageView;
    static Dialog dialog = null;

    public static void showMessage(Context context, String message, ConfirmCallback confirmCallback) {
        View dialog_view = LayoutInflater.from(context).inflate(
                R.layout.message_dialog, null);
        dialog = new Dialog(context, R.style.dialog_CustomTheme);

        dialog.setCanceledOnTouchOutside(false);
        messageView = (TextView) dialog_view.findViewById(R.id.messageView);
        confirmView = dialog_view.findViewById(R.id.confirmView);

        confirmView.setOnClickListener(new DismissClickListener(confirmCallback));

        messageView.setText(message);

        dialog.setContentView(dialog_view);
        dialog.show();
    }
}
