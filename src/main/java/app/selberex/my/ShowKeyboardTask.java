/*
 * TimerTask that shows the soft keyboard for Activity_Land's pwdInput, getting InputMethodManager
 * from the input's own context. It runs on the Timer's thread when the timer fires.
 */
package app.selberex.my;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final Activity_Land landActivity;

    ShowKeyboardTask(Activity_Land activity) {
        landActivity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) landActivity.pwdInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(landActivity.pwdInput, 0);
    }
}
