/*
 * Handles the response after the registration page submits the phone number. On success it shows
 * prompt_19 and opens Activity_Message with the number as "tel" and a "type" of 2. A false
 * "success" shows the server's "content" text, and a parse or network failure shows prompt_8.
 */
package app.selberex.login;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.util.ToastUtils;

/**
 * Classname RegisterSubmitCallback
 * Description 提交手机号码验证码请求回调
 */
class RegisterSubmitCallback implements Callback.CommonCallback<String> {

    final Activity_Register activity;

    RegisterSubmitCallback(Activity_Register activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        // Loading is hidden before parsing, so the success, refusal and parse-error paths all run
        // after it is gone.
        activity.hideLoading();
        try {
            JSONObject resultJson = new JSONObject(result);
            boolean isSuccess = resultJson.getBoolean("success");
            if (isSuccess) {//跳转到短信验证码页

                ToastUtils.showCustomToast(activity.context, activity.getResources().getString(R.string.prompt_19), 50);
                Intent smsIntent = new Intent(activity.context, Activity_Message.class);
                // The number is read from phoneInput when the response arrives.
                smsIntent.putExtra("tel", activity.phoneInput.getText().toString());
                // VerifyCodeCallback treats an Activity_Message type of 2 as registration and
                // opens Activity_RigisterDetails once the code is verified.
                smsIntent.putExtra("type", 2);
                activity.startActivity(smsIntent);
            } else {

                ToastUtils.showCenteredToast(activity.context, resultJson.getString("content"), 50);
            }
        } catch (JSONException e) {

            ToastUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.prompt_8), 50);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

        activity.hideLoading();
        ToastUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.prompt_8), 50);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
