/*
 * Keeps Activity_Message's SMS code field at six characters and enables its submit button only
 * when exactly six are present. The watcher reads and writes the activity's codeInput and
 * submitButton fields directly.
 */
package app.selberex.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Classname CodeTextWatcher
 * Description 短信验证码文本监听器
 */
class CodeTextWatcher implements TextWatcher{

    final Activity_Message activity;

    CodeTextWatcher(Activity_Message activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Fewer than six characters disables submit, and so does an empty field; for example
        // "12345" leaves the button off.
        if (TextUtils.isEmpty(s.toString()) || s.toString().length() < 6) {//内容为空 或 小于6位时提交按钮不可用

            activity.submitButton.setEnabled(false);
        } else {//否则按钮可用

            if (s.toString().length() > 6) {//截取

                // setText fires this watcher again with the six-character text, and that nested
                // call takes the else branch without trimming. Pasting "1234567" ends as "123456",
                // with the cursor at index 6, the end.
                activity.codeInput.setText(s.toString().substring(0, 6));
                activity.codeInput.setSelection(6);
            }
            activity.submitButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
