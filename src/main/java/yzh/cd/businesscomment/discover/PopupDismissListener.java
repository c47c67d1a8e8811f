/*
 * Undoes what showPopup changed whenever the popup closes, whatever closes it: the window alpha
 * goes back to 1 and the bottom bar slides back in by the popupHeight it moved out.
 */
package yzh.cd.businesscomment.discover;

import android.widget.PopupWindow;

import yzh.cd.selberex.util.ViewAnimator;
import yzh.cd.selberex.util.WindowUtils;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final Activity_BuyerDetails details;
    PopupDismissListener(Activity_BuyerDetails details){
        this.details=details;
    }
    @Override
    public void onDismiss() {
        WindowUtils.setBackgroundAlpha(details, 1f);
        ViewAnimator.playEnterAnimation(details.bottomBar, details.popupHeight);
    }
}
