/*
 * Receiver registered by Activity_Menu for the "getSum" action that triggers refreshNoticeSum; the
 * action check repeats the filter's match.
 */
package marketplace.selberex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class SumBroadcastReceiver extends BroadcastReceiver {
	final Activity_Menu curActivity;

	SumBroadcastReceiver(Activity_Menu activity) {
		curActivity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (TextUtils.equals(intent.getAction(), "getSum")) {
			curActivity.refreshNoticeSum();
		}
	}

}
