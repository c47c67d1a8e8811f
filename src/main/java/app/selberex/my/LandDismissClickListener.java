/*
 * Closes Activity_Land's dialog, hiding the soft keyboard from pwdInput first.
 */
package app.selberex.my;

import android.view.View;

import yzh.cd.selberex.util.KeyboardHelper;

class LandDismissClickListener implements View.OnClickListener {
    final Activity_Land landActivity;

    LandDismissClickListener(Activity_Land activity) {
        landActivity = activity;
    }

    @Override
    public void onClick(View v) {
        //隐藏软键盘
        KeyboardHelper.getInstance(landActivity.context).hideKeyboard(landActivity.pwdInput);
        landActivity.dialog.dismiss();
    }
}
