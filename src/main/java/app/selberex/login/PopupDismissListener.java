/*
 * Restores the registration details activity when a popup window closes by replaying its
 * content-in animation and setting the window background alpha back to fully opaque.
 */
package app.selberex.login;

import android.widget.PopupWindow;

import yzh.cd.selberex.util.WindowUtils;

/**
 * Classname PopupDismissListener
 * Description 注册详细信息页弹窗消失监听
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

    /**
     * Activity whose content animation and window alpha are restored on each dismiss.
     */
    final Activity_RigisterDetails activity;

    PopupDismissListener(Activity_RigisterDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {

        activity.animateContentIn();
        WindowUtils.setBackgroundAlpha(activity, 1.0f);
    }
}
