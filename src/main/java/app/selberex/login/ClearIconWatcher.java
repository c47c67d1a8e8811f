/*
 * Watches a login text field: an empty text disables the login button and hides the clear button;
 * any other text shows the clear button and lets updateLoginButton decide.
 */
package app.selberex.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ClearIconWatcher implements TextWatcher {
    final Activity_Login login;

    ClearIconWatcher(Activity_Login login) {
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
        // The return here skips updateLoginButton, so empty text always leaves login disabled.
        if (TextUtils.isEmpty(text.toString())) {
            this.login.loginButton.setEnabled(false);
            this.login.clearButton.setVisibility(View.GONE);
            return;
        }
        if (text.toString().length() > 0) {
            this.login.clearButton.setVisibility(View.VISIBLE);
        } else {
            this.login.clearButton.setVisibility(View.GONE);
        }
        this.login.updateLoginButton();
    }
}
