package marketplace.selberex;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the back key while the update dialog is showing, so it cannot be closed that way; other
 * keys return false and get default handling.
 */
class MenuKeyListener implements DialogInterface.OnKeyListener {
	final Activity_Menu curActivity;

	MenuKeyListener(Activity_Menu activity) {
		curActivity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Both the down and the up events of the back key are consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& curActivity.updateDialog.isShowing()) {
			return true;
		} else {
			return false;
		}
	}
}
