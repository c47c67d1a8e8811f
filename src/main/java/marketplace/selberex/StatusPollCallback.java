package marketplace.selberex;

import yzh.cd.selberex.util.LoginListener;

/**
 * Reports the outcome of a login started by the poll loop: success refreshes the notice count at
 * once, and failure does nothing, so the next loop pass tries again.
 */
class StatusPollCallback implements LoginListener {
	final StatusPollTask pollTask;

	StatusPollCallback(StatusPollTask pollTask) {
		this.pollTask = pollTask;
	}

	@Override
	public void onLoginSuccess() {
		pollTask.curActivity.refreshNoticeSum();
	}

	@Override
	public void onLoginFailure() {
		return;
	}
}
