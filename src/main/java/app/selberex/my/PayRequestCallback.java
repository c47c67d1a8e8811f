/*
 * Handles the server's JSON reply to a payment request from the pay screen. A reply with success
 * true opens the pay result screen. Otherwise the reply's content is compared with four session
 * and security error strings. A match shows a dialog whose confirm leads to login through
 * RelogonConfirmListener, and any other message is shown as a toast. Network errors show the net
 * error toast, and cancel and finish do nothing.
 */
package app.selberex.my;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import marketplace.selberex.R;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

class PayRequestCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final Activity_Pay payActivity;
    /**
     * The amount of this request, passed unchanged to the result screen as the double extra
     * "money".
     */
    final double amount;

    PayRequestCallback(Activity_Pay payActivity, double amount) {
        this.payActivity = payActivity;
        this.amount = amount;
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Resources res = payActivity.getResources();
        ToastUtils.showCenteredToast(payActivity.context, res.getString(R.string.net_error), 50);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String result) {
        // A reply that isn't valid JSON, or lacks "success" or "content", throws JSONException.
        // That exception is only printed, so no toast or screen change follows.
        try {
            JSONObject obj = new JSONObject(result);
            boolean success = obj.getBoolean("success");
            if (success) {
                Intent intent = new Intent(payActivity.context, Activity_Pay_Result.class);
                intent.putExtra("money", amount);
                payActivity.startActivity(intent);
                payActivity.overridePendingTransition(R.anim.activity_in, R.anim.left_out);
            } else {
                String content = obj.getString("content");
                Resources res = payActivity.getResources();
                // Session or security errors require the user to log in again
                if (TextUtils.equals(content, res.getString(R.string.pwd_error)) ||
                        TextUtils.equals(content, res.getString(R.string.app_illeage)) ||
                        TextUtils.equals(content, res.getString(R.string.outsession_error)) ||
                        TextUtils.equals(content, res.getString(R.string.security_alert))) {
                    // The dialog listener is given this callback so it can reach the pay activity
                    // when the user confirms.
                    MessageDialog.showMessage(payActivity.context, content, new RelogonConfirmListener(this));
                } else {
                    ToastUtils.showCenteredToast(payActivity.context, obj.getString("content"), 500);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
