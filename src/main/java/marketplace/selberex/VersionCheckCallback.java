/*
 * Checks whether the server offers a newer version. The reply is split on '^' and its first field
 * is read as the server's version code; a value above the installed versionCode opens the update
 * dialog. For example, "12^..." with installed 11 shows the dialog, while 11 does not.
 */
package marketplace.selberex;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

class VersionCheckCallback implements Callback.CommonCallback<String> {
	final Activity_Menu curActivity;

	VersionCheckCallback(Activity_Menu activity) {
		curActivity = activity;
	}

	@Override
	public void onCancelled(CancelledException cex) {
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(String result) {
		String[] strs = result.split("\\^");
		// This parse sits outside the try, so a non-numeric first field throws out of onSuccess.
		int serverVersionCode = Integer.parseInt(strs[0]);
		int nowVersionCode;
		try {
			nowVersionCode = curActivity.getVersionCode();
			if (serverVersionCode > nowVersionCode) {
				curActivity.showUpdateDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
