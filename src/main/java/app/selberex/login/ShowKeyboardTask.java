/*
 * TimerTask that asks the input method manager to show the soft keyboard for Activity_Message's
 * code field. It looks up the service through the field's own context.
 */
package app.selberex.login;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Classname ShowKeyboardTask
 * Description 显示键盘Task
 */
class ShowKeyboardTask extends TimerTask {

    final Activity_Message activity;

    ShowKeyboardTask(Activity_Message activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        InputMethodManager inputMethodManager = (InputMethodManager) activity.codeInput.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // A flags value of 0 requests the keyboard with neither SHOW_IMPLICIT nor SHOW_FORCED.
        inputMethodManager.showSoftInput(activity.codeInput, 0);
    }
}
