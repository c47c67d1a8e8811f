/*
 * Handles message 1, which CountdownRunnable posts once a second. While the activity's canResend
 * is set, each message counts countdownSeconds down on the send-code button. At zero it resets the
 * counter to 60, clears canResend, restores the button text and re-enables the button.
 */
package app.selberex.login;

import android.os.Handler;
import android.os.Message;

import marketplace.selberex.R;

/**
 * Classname CountdownHandler
 * Description 倒计时Handler
 */
class CountdownHandler implements Handler.Callback {

    final Activity_Message activity;

    CountdownHandler(Activity_Message activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // A message with any other what, or one arriving while canResend is false, changes
        // nothing, so the posting thread can keep running after the countdown ends.
        if (msg.what == 1 && activity.canResend) {
            activity.countdownSeconds--;
            activity.sendCodeButton.setText(activity.countdownSeconds + "s");

            if (activity.countdownSeconds == 0) {//倒计时结束

                activity.countdownSeconds = 60;
                activity.canResend = false;
                activity.sendCodeButton.setText(activity.getResources().getString(R.string.text_79));
                activity.sendCodeButton.setEnabled(true);
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
