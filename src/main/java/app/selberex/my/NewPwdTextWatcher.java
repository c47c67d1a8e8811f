/*
 * Calls checkPwdMatch on Activity_SetNewLandPwd after every text change, leaving the comparison
 * and button state to that method.
 */
package app.selberex.my;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 新密码与确认密码的输入监听：两次输入一致时保存按钮可用
 */
class NewPwdTextWatcher implements TextWatcher {
    final Activity_SetNewLandPwd activity;

    NewPwdTextWatcher(Activity_SetNewLandPwd activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on each keystroke and deletion in the field this watcher is attached to.
        activity.checkPwdMatch();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
