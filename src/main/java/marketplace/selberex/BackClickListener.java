/*
 * Forwards a click to the web screen's onBackPressed, so the title-bar back control behaves like
 * the back key.
 */
package marketplace.selberex;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final Activity_serverAndProcy curActivity;

	BackClickListener(Activity_serverAndProcy activity) {
		curActivity = activity;
	}

	@Override
	public void onClick(View v) {
		curActivity.onBackPressed();
	}

}
