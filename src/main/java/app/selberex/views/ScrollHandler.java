/*
 * Moves a PickerView's scroll offset 2 px toward zero per message, e.g. 7, 5, 3, 1. Once it is
 * within 2 px it snaps to 0 and, if a timer task is still set, cancels and clears it and notifies
 * the selection once; it always redraws.
 */
package app.selberex.views;

import android.os.Handler;
import android.os.Message;

/**
 * Scroll handler
 */
class ScrollHandler extends Handler {
    final PickerView pickerView;

    ScrollHandler(PickerView picker) {
        pickerView = picker;
    }

    public void handleMessage(Message msg) {
        if (Math.abs(pickerView.scrollOffset) < 2f) {
            pickerView.scrollOffset = 0f;
            if (pickerView.scrollTask != null) {
                pickerView.scrollTask.cancel();
                pickerView.scrollTask = null;
                pickerView.notifySelected();
            }
        } else {
            pickerView.scrollOffset -= pickerView.scrollOffset / Math.abs(pickerView.scrollOffset) * 2;
        }
        pickerView.invalidate();
    }
}
