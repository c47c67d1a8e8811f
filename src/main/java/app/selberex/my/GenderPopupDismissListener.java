/*
 * When the gender popup closes, this replays the enter animation on the activity's dim target
 * using its popup height, then passes alpha 1.0F to the window background helper.
 */
package app.selberex.my;

import android.widget.PopupWindow;

import yzh.cd.selberex.util.ViewAnimator;
import yzh.cd.selberex.util.WindowUtils;

class GenderPopupDismissListener implements PopupWindow.OnDismissListener {
    final Activity_UserInfo activity;

    GenderPopupDismissListener(Activity_UserInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        ViewAnimator.playEnterAnimation(activity.dimTarget, activity.popupHeight);
        WindowUtils.setBackgroundAlpha(activity, 1.0F);
    }
}
