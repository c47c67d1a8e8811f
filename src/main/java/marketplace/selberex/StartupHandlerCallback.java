/*
 * Handles the splash delay message. An empty or missing stored phone or password sends the user to
 * the login screen; otherwise automatic login starts.
 */
package marketplace.selberex;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;

class StartupHandlerCallback implements Handler.Callback {
	final MainActivity curActivity;

	StartupHandlerCallback(MainActivity activity) {
		curActivity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (TextUtils.isEmpty(UserPrefs.getPhone(curActivity.context))
				|| TextUtils.isEmpty(UserPrefs.getPwd(curActivity.context))) {
			curActivity.startActivity(new Intent(curActivity,
					Activity_Login.class));
			curActivity.finish();
			curActivity.overridePendingTransition(R.anim.activity_up_in,
					R.anim.activity_up_out);
		} else {
			curActivity.login();
		}
		// Returning false lets Handler also call its own handleMessage, which by default does
		// nothing.
		return false;
	}
}
