/*
 * Timer task that asks the input method manager to show the soft keyboard for the phone screen's
 * number input.
 */
package app.selberex.my;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowTelKeyboardTask extends TimerTask {
    final Activity_Safe_Tel activity;

    ShowTelKeyboardTask(Activity_Safe_Tel activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) activity.phoneInput.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Flags 0 makes a plain request, neither forced nor implicit.
        inputManager.showSoftInput(activity.phoneInput, 0);
    }
}
