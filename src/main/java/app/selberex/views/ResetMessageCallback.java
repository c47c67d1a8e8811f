/*
 * Handler callback that resets a MyView's state. Message 1 clears the selected items, the result
 * flag and the 3×3 checked grid, then redraws; message 2 also sets passwordSet. Returning false
 * lets the Handler's own handleMessage run too.
 */
package app.selberex.views;

import android.os.Handler;
import android.os.Message;

class ResetMessageCallback implements Handler.Callback {
    final MyView view;

    ResetMessageCallback(MyView myView) {
        view = myView;
    }

    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            view.selectedItems.clear();
            view.resultShown = false;
            view.itemChecked = new boolean[3][3];
            view.invalidate();
        } else if (msg.what == 2) {
            view.passwordSet = true;
            view.selectedItems.clear();
            view.resultShown = false;
            view.itemChecked = new boolean[3][3];
            view.invalidate();
        }
        return false;
    }
}
