/*
 * Handles the balance response for Activity_Pay. On success it stores content.money in
 * payActivity.amount, the limit AmountTextWatcher checks, and shows it through the max_money
 * format. Four account-related failure messages open a MessageDialog whose confirm goes to
 * LoginRedirectListener; other failures are shown as a toast.
 */
package app.selberex.my;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

class BalanceCallback implements Callback.CommonCallback<String> {
    final Activity_Pay payActivity;

    BalanceCallback(Activity_Pay activity) {
        payActivity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onError(Throwable err, boolean b) {
        ToastUtils.showCenteredToast(payActivity.context,
                payActivity.getResources().getString(R.string.network_error), 50);
    }

    @Override
    public void onSuccess(String result) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            // The body has a success boolean and a content field.
            if (jsonObject.getBoolean("success")) {
                // On success, content is a string that holds JSON, so it is parsed a second time.
                JSONObject content = new JSONObject(jsonObject.getString("content"));
                String money = content.getString("money");
                // A money value that is not a number throws NumberFormatException, which the
                // JSONException catch below does not handle.
                payActivity.amount = Double.parseDouble(money);

                payActivity.amountHint.setText(String.format(
                        payActivity.getResources().getString(R.string.max_money), money));

            } else {
                String content = jsonObject.getString("content");
                // The server message is compared with local string resources, so only exact
                // matches lead to the login dialog.
                if (TextUtils.equals(content, payActivity.getResources().getString(R.string.pwd_error))
                        || TextUtils.equals(content, payActivity.getResources().getString(R.string.no_account))
                        || TextUtils.equals(content, payActivity.getResources().getString(R.string.no_login))
                        || TextUtils.equals(content, payActivity.getResources().getString(R.string.disabled_user))) {
                    MessageDialog.showMessage(payActivity.context, content, new LoginRedirectListener(this));
                } else {
                    ToastUtils.showCenteredToast(payActivity.context, jsonObject.getString("content"),500);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; the hint and amount stay as they were.
            e.printStackTrace();
        }
    }
}
