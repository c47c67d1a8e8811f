package yzh.cd.businesscomment.discover;

import android.widget.PopupWindow;

import yzh.cd.businesscomment.util.ViewAnimator;
import yzh.cd.businesscomment.util.WindowUtils;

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
