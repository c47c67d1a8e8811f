/*
 * When the detail screen's popup closes, replays the anchor view's enter animation with the stored
 * popup height and restores the window alpha to 1.0.
 */
package app.selberex.home;

import android.widget.PopupWindow;

import yzh.cd.selberex.util.ViewAnimator;
import yzh.cd.selberex.util.WindowUtils;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final Activity_GoodDetails details;
	
	PopupDismissListener(Activity_GoodDetails details){
		this.details = details;
	}
	
	@Override
	public void onDismiss() {
		ViewAnimator.playEnterAnimation(details.popupAnchor,details.popupHeight);
		WindowUtils.setBackgroundAlpha(details,1.0f);
	}
}
