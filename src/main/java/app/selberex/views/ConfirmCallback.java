/*
 * Single-method callback; DismissClickListener calls onConfirm after closing a MessageDialog.
 */
package app.selberex.views;

public interface ConfirmCallback {
    void onConfirm();
}
