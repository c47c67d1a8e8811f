/*
 * Enables Activity_Pay's pay button only when the typed amount is not empty and not above
 * payActivity.amount, the balance. The check runs on every text change.
 */
package app.selberex.my;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
    final Activity_Pay payActivity;

    AmountTextWatcher(Activity_Pay activity) {
        payActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty input always disables paying.
        if (TextUtils.isEmpty(s.toString())) {
            payActivity.payButton.setEnabled(false);
        } else if (s.toString().startsWith(".")) {
            // A leading "." becomes "0." with the cursor at the end. setText fires this watcher
            // again, and "0." then parses as 0.0.
            payActivity.moneyInput.setText("0.");
            payActivity.moneyInput.setSelection(payActivity.moneyInput.getText().toString()
                    .length());
        } else {
            // The input is rounded through moneyFormat before comparing. With amount 10.0, typing
            // 10.5 disables the button and 10 enables it; text that is not a number throws
            // NumberFormatException.
            double money = Double.parseDouble(payActivity.moneyFormat.format(Double
                    .parseDouble(payActivity.moneyInput.getText().toString())));
            if (payActivity.amount >= money) {
                payActivity.payButton.setEnabled(true);
            } else {
                payActivity.payButton.setEnabled(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
