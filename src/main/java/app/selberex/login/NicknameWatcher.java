/*
 * Keeps the registration details submit button in step with the nickname field: an empty nickname
 * disables it, otherwise updateSubmitButton on the activity decides.
 */
package app.selberex.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Classname NicknameWatcher
 * Description 注册详细信息页的昵称监听器
 */
class NicknameWatcher implements TextWatcher {

    final Activity_RigisterDetails activity;

    NicknameWatcher(Activity_RigisterDetails activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Only onTextChanged acts; a cleared field turns the button off directly instead of asking
        // updateSubmitButton, so other checks cannot re-enable it.
        if (TextUtils.isEmpty(s.toString())) {//昵称为空时按钮不可用

            activity.submitButton.setEnabled(false);
        } else {

            activity.updateSubmitButton();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
