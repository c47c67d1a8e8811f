/*
 * Enables statusText on Activity_ChangeName only while the nickname field is non-empty, checked on
 * every change.
 */
package app.selberex.my;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 昵称输入监听：昵称为空时提交按钮不可用
 */
class NicknameTextWatcher implements TextWatcher {
    final Activity_ChangeName activity;

    NicknameTextWatcher(Activity_ChangeName activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No trimming is done, so a nickname of only spaces still enables statusText.
        activity.statusText.setEnabled(!TextUtils.isEmpty(s.toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
