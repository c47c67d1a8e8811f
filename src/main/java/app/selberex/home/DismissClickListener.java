/*
 * Click handler that dismisses the goods detail screen's popup window; the window's own dismiss
 * listener then runs.
 */
package app.selberex.home;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final Activity_GoodDetails details;

	DismissClickListener(Activity_GoodDetails details){
		this.details = details;
	}
	
	@Override
	public void onClick(View v) {
		details.popupWindow.dismiss();
	}
}
