/*
 * Enables the dialog confirm view on Activity_Safe only while the password field is non-empty,
 * re-evaluated on every text change.
 */
package app.selberex.my;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 安全设置的密码校验对话框：密码为空时确认按钮不可用
 */
class SafePwdTextWatcher implements TextWatcher {
    final Activity_Safe activity;

    SafePwdTextWatcher(Activity_Safe activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace counts as text: a single space enables confirm, since isEmpty checks length
        // only.
        activity.dialogConfirmView.setEnabled(!TextUtils.isEmpty(s.toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
