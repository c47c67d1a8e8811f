/*
 * Watches the password field of Activity_RigisterDetails. It shows the clear-password button only
 * when there is text and caps the password at 15 characters. For non-empty text, whether submit is
 * enabled is left to the activity's updateSubmitButton.
 */
package app.selberex.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Classname PasswordWatcher
 * Description 注册详细信息页的密码监听器
 */
class PasswordWatcher implements TextWatcher {

    final Activity_RigisterDetails activity;

    PasswordWatcher(Activity_RigisterDetails activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // An empty field disables submit directly, without calling updateSubmitButton.
        if (TextUtils.isEmpty(s.toString())) {//密码内容为空时按钮不可用

            activity.submitButton.setEnabled(false);
            activity.clearPasswordButton.setVisibility(View.GONE);//清空密码按钮隐藏
        } else {

            activity.clearPasswordButton.setVisibility(View.VISIBLE);//清空密码按钮显示
            if (s.toString().length() > 15) {//截取

                // setText re-fires this watcher with 15 characters, so updateSubmitButton runs
                // both in that nested call and again below. For example "abcdefghijklmnop" becomes
                // "abcdefghijklmno".
                activity.passwordInput.setText(s.toString().substring(0, 15));
                activity.passwordInput.setSelection(activity.passwordInput.getText().toString().length());
            }
            activity.updateSubmitButton();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
