/*
 * Posts message 1 to the activity's handler once a second in an endless loop, which drives
 * CountdownHandler.
 */
package app.selberex.login;

/**
 * Classname CountdownRunnable
 * Description 倒计时线程
 */
class CountdownRunnable implements Runnable {

    final Activity_Message activity;

    CountdownRunnable(Activity_Message activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        while (true) {
            activity.handler.sendEmptyMessage(1);
            try {
                // The sleep sets the one-second tick, and an interrupt during it is the only way
                // the loop ends.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // 页面关闭时结束
                return;
            }
        }
    }
}
