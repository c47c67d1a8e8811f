/*
 * Timer task that asks the input method manager to show the soft keyboard for the security
 * screen's password input.
 */
package app.selberex.my;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowSafeKeyboardTask extends TimerTask {
    final Activity_Safe activity;

    ShowSafeKeyboardTask(Activity_Safe activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) activity.pwdInput.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Flags 0 makes a plain request, neither forced nor implicit.
        inputManager.showSoftInput(activity.pwdInput, 0);
    }
}
