/*
 * Handles the server's reply to sending a verification message for the number typed on the phone
 * screen. Cancel, error and every reply first stop the loading indicator. A successful reply shows
 * a sent toast and opens the message screen with extras "tel" and type 1. A failed reply toasts
 * its content, while network errors and unparseable replies show the net error toast.
 */
package app.selberex.my;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import marketplace.selberex.R;
import app.selberex.login.Activity_Message;
import yzh.cd.selberex.util.ToastUtils;

class SendMessageCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final Activity_Safe_Tel activity;

    SendMessageCallback(Activity_Safe_Tel activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
        activity.stopLoading();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.stopLoading();
        ToastUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.net_error), 50);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        activity.stopLoading();
        try {
            JSONObject obj = new JSONObject(result);
            boolean success = obj.getBoolean("success");
            if (success) {
                ToastUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string
                        .mobile_send_success), 50);
                Intent intent = new Intent(activity.context, Activity_Message.class);
                // The number is read again from the input field, so it is the field's text at the
                // moment the reply arrives.
                intent.putExtra("tel", activity.phoneInput.getText().toString());
                intent.putExtra("type", 1);
                activity.startActivity(intent);
            } else {
                ToastUtils.showCenteredToast(activity.context, obj.getString("content"), 50);
            }
        } catch (JSONException e) {
            ToastUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.net_error), 50);
            e.printStackTrace();
        }
    }
}
