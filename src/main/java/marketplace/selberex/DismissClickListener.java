/*
 * Dismisses the menu screen's update dialog on click. It relies on showUpdateDialog having already
 * created that dialog.
 */
package marketplace.selberex;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final Activity_Menu curActivity;

	DismissClickListener(Activity_Menu activity) {
		curActivity = activity;
	}

	@Override
	public void onClick(View v) {
		curActivity.updateDialog.dismiss();
	}
}
