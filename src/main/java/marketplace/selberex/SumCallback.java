/*
 * Handles the notice-count reply. On success, "content" holds JSON whose "num" is set as the tab
 * badge, and a count above zero also broadcasts "refresh" for pager 2. On failure, four known
 * account-problem messages show a dialog leading to LoginRedirectCallback, and other messages are
 * ignored. Network errors and cancellations are ignored as well.
 */
package marketplace.selberex;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;

import app.selberex.views.MessageDialog;

class SumCallback implements Callback.CommonCallback<String> {
	final Activity_Menu curActivity;

	SumCallback(Activity_Menu activity) {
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
		try {
			JSONObject json = new JSONObject(result);
			if (json.getBoolean("success")) {
				JSONObject jsonObject = new JSONObject(
						json.getString("content"));
				// The count arrives as a string; a non-integer value makes Integer.parseInt throw
				// NumberFormatException, which is not a JSONException.
				String sum = jsonObject.getString("num");
				// Only a count above zero broadcasts "refresh" to the notice tab; every count,
				// zero included, updates the badge.
				if (Integer.parseInt(sum) > 0) {
					Intent intent = new Intent();
					intent.setAction("refresh");
					// Index 2 is the third tab added in initMenu, the NoticeFragment.
					intent.putExtra("pager", 2);
					curActivity.sendBroadcast(intent);
				}
				curActivity.custGroup.setNoticeSum(sum);
			} else {
				String str = json.getString("content");
				if (TextUtils.equals(
						str,
						curActivity.getResources().getString(
								R.string.noExit_alter))
						|| TextUtils.equals(
								str,
								curActivity.getResources().getString(
										R.string.disable_alter))
						|| TextUtils.equals(
								str,
								curActivity.getResources().getString(
										R.string.business_power))
						|| TextUtils.equals(
								str,
								curActivity.getResources().getString(
										R.string.error_alter))) {
					MessageDialog.showMessage(curActivity.context, str,
							new LoginRedirectCallback(this));
				}
			}
		} catch (JSONException e) {
			// A reply that is not valid JSON, or that lacks the expected keys, is only logged.
			e.printStackTrace();
		}
	}
}
