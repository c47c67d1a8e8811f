/*
 * Enables the send-code button of Activity_Register only when the phone field holds exactly 11
 * characters, and trims longer input to 11.
 */
package app.selberex.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Classname RegisterPhoneWatcher
 * Description 注册页的手机号码文本监听器
 */
class RegisterPhoneWatcher implements TextWatcher{

    final Activity_Register activity;

    RegisterPhoneWatcher(Activity_Register activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // An empty field keeps the send-code button disabled.
        if (TextUtils.isEmpty(s.toString())){//手机号码为空时验证码按钮不可用

            activity.sendCodeButton.setEnabled(false);
        }else{

            if (s.toString().length() > 11){

                // Pasting 12 digits keeps the first 11 and enables the button. setText also
                // re-fires this watcher, which takes the exactly-11 branch below and enables the
                // button again.
                activity.phoneInput.setText(s.toString().substring(0, 11));
                activity.phoneInput.setSelection(activity.phoneInput.getText().toString().length());
                activity.sendCodeButton.setEnabled(true);
            }else if (s.toString().length() < 11){

                // For example, 10 characters keep the button disabled.
                activity.sendCodeButton.setEnabled(false);
            }else{

                activity.sendCodeButton.setEnabled(true);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
