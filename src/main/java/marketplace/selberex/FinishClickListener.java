/*
 * Click listener that finishes the capture activity given to its constructor, whichever view was
 * clicked.
 */
package marketplace.selberex;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final MipcaActivityCapture activity;

	FinishClickListener(MipcaActivityCapture capture) {
		activity = capture;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
