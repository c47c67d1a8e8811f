/*
 * When a tab is selected, shows the fragment at that index and broadcasts "refresh" with the index
 * in "pager"; indexes follow the order used in initMenu.
 */
package marketplace.selberex;

import android.content.Intent;

import app.selberex.views.IndexListener;

class PagerSwitchListener implements IndexListener {
	final Activity_Menu curActivity;

	PagerSwitchListener(Activity_Menu activity) {
		curActivity = activity;
	}

	@Override
	public void onSelected(int index) {
		curActivity.showFragment(index);
		Intent intent = new Intent();
		intent.setAction("refresh");
		intent.putExtra("pager", index);
		curActivity.sendBroadcast(intent);
	}
}
