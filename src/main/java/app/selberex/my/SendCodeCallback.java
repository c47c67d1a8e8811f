/*
 * Handles the response to a verification-code request from Activity_Land. On success it shows
 * vcode_send and opens Activity_Message with the user's username as "tel" and type 3. On failure
 * it toasts the server's content, and on a network error it toasts network_error.
 */
package app.selberex.my;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import app.selberex.login.Activity_Message;
import yzh.cd.selberex.util.ToastUtils;

class SendCodeCallback implements Callback.CommonCallback<String> {
    final Activity_Land landActivity;

    SendCodeCallback(Activity_Land activity) {
        landActivity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onError(Throwable err, boolean b) {
        ToastUtils.showCenteredToast(landActivity.context, landActivity.getResources().getString(R.string.network_error), 50);
    }

    @Override
    public void onSuccess(String result) {
        try {

            JSONObject jsonObject = new JSONObject(result);

            if (jsonObject.getBoolean("success")) {
                ToastUtils.showCenteredToast(landActivity.context,landActivity.getResources().getString(R.string.vcode_send), 50);
                Intent it = new Intent(landActivity.context, Activity_Message.class);
                // Requires landActivity.app.user to be set; the username is passed on as the phone
                // number.
                it.putExtra("tel", landActivity.app.user.getUsername());
                it.putExtra("type", 3);
                landActivity.startActivity(it);
            } else {
                //失败原因
                ToastUtils.showCenteredToast(landActivity.context, jsonObject.getString("content"), 50);
            }

        } catch (JSONException e) {
            // Malformed JSON is only logged, and no screen opens.
            e.printStackTrace();
        }
    }
}
