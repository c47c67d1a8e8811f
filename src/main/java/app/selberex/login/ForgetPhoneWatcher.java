/*
 * Keeps the phone field of Activity_Login_Forget at 11 characters and enables submit only when
 * exactly 11 are present.
 */
package app.selberex.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Classname ForgetPhoneWatcher
 * Description 忘记密码页的手机号码文本监听器
 */
class ForgetPhoneWatcher implements TextWatcher {

    final Activity_Login_Forget activity;

    ForgetPhoneWatcher(Activity_Login_Forget activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // An empty field or one with fewer than 11 characters disables submit.
        if (TextUtils.isEmpty(s.toString()) || s.toString().length() < 11) {//内容为空 或 小于11位时提交按钮不可用

            activity.submitButton.setEnabled(false);
        } else {//否则按钮可用

            if (s.toString().length() > 11) {//截取

                // setText re-fires this watcher with exactly 11 characters, and that call enables
                // submit. For example "123456789012" becomes "12345678901", with the cursor moved
                // to its end.
                activity.usernameInput.setText(s.toString().substring(0, 11));
                activity.usernameInput.setSelection(activity.usernameInput.getText().toString().length());
            }
            activity.submitButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
