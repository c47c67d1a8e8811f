/*
 * Key listener on Activity_Message's loading dialog. While the dialog is showing it returns true,
 * consuming every key including Back. Once the dialog is hidden, keys pass through for normal
 * handling.
 */
package app.selberex.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Classname MessageKeyListener
 * Description 确认短信验证码界面加载框按键监听器
 */
class MessageKeyListener implements DialogInterface.OnKeyListener {

    final Activity_Message activity;

    MessageKeyListener(Activity_Message activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        return activity.loadingDialog.isShowing(); //loading过程中屏蔽按键
    }
}
