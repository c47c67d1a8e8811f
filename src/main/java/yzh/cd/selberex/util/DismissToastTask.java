/*
 * Cancels ToastUtils' shared toast; showToast schedules this 800 ms after each display.
 */
package yzh.cd.selberex.util;

final class DismissToastTask implements Runnable {

	@Override
	public void run() {
		ToastUtils.toast.cancel();
	}
}
