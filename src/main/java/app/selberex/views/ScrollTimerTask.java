/*
 * On each timer tick, posts an empty message so the scroll step runs on the handler's thread, not
 * the timer's.
 */
package app.selberex.views;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Scroll timer task
 */
class ScrollTimerTask extends TimerTask {
    final PickerView pickerView;
    Handler handler;

    public ScrollTimerTask(PickerView picker, Handler scrollHandler) {
        pickerView = picker;
        handler = scrollHandler;
    }

    public void run() {
        handler.sendMessage(handler.obtainMessage());
    }
}
