/*
 * Runs on Activity_Menu's loadThread. Every 10 seconds it requests a login if no user is set, or
 * otherwise refreshes the notice count. The loop ends only when onDestroy interrupts the thread.
 */
package marketplace.selberex;

import yzh.cd.selberex.util.LoginRequester;

/**
 * 刷新消息数量处理类
 * 
 */
class StatusPollTask implements Runnable {
	final Activity_Menu curActivity;

	StatusPollTask(Activity_Menu activity) {
		curActivity = activity;
	}

	@Override
	public void run() {
		try {
			while (true) {
				if (curActivity.app.user == null) {
					LoginRequester.requestLogin(curActivity.context, false,
							new StatusPollCallback(this));
				} else {
					curActivity.refreshNoticeSum();
				}
				Thread.sleep(10000);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
