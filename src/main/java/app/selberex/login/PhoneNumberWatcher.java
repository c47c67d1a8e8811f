/*
 * Limits the login phone field to 11 characters. Under 11 it disables the login button; at 11 or
 * more it lets updateLoginButton decide.
 */
package app.selberex.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PhoneNumberWatcher implements TextWatcher {
    final Activity_Login login;

    PhoneNumberWatcher(Activity_Login login) {
        this.login = login;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before,
                              int count) {
        // Anything shorter than 11 characters, including empty text, keeps login disabled without
        // consulting the other fields.
        if (TextUtils.isEmpty(text.toString())||text.toString().length()<11) {
            this.login.loginButton.setEnabled(false);
            return;
        } else if (text.toString().length() > 11) {
            // Longer input is cut to the first 11 characters with the cursor at the end; 13 pasted
            // digits keep digits 1 to 11. The setText call fires this watcher again with 11
            // characters.
            this.login.phoneInput.setText(text.toString().substring(0, 11));
            this.login.phoneInput.setSelection(11);
        }
        this.login.updateLoginButton();
    }
}
