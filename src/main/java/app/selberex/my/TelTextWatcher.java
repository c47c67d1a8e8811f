/*
 * Watches the phone screen's number input. The send code button is enabled only while the text has
 * at least 11 characters.
 */
package app.selberex.my;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class TelTextWatcher implements TextWatcher {
    final Activity_Safe_Tel activity;

    TelTextWatcher(Activity_Safe_Tel activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    // Limits the input to 11 digits and enables the send button once complete
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s.toString()) || s.toString().length() < 11) {
            activity.sendCodeButton.setEnabled(false);
        } else {
            // For example, pasting 12 digits cuts the text to its first 11 and puts the cursor at
            // 11. That setText fires this watcher again with 11 characters, which enables the
            // button without cutting again.
            if (s.toString().length() >= 12) {
                String substring = s.toString().substring(0, 11);
                activity.phoneInput.setText(substring);
                activity.phoneInput.setSelection(11);
            }
            activity.sendCodeButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
