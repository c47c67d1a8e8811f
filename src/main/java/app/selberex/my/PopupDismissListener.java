/*
 * When the security screen's popup closes, this replays the enter animation on its dim overlay
 * using the popup height, then passes alpha 1.0F to the window background helper.
 */
package app.selberex.my;

import android.widget.PopupWindow;

import yzh.cd.selberex.util.ViewAnimator;
import yzh.cd.selberex.util.WindowUtils;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final Activity_Safe activity;

    PopupDismissListener(Activity_Safe activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        ViewAnimator.playEnterAnimation(activity.dimOverlay, activity.popupHeight);
        WindowUtils.setBackgroundAlpha(activity, 1.0F);
    }
}
