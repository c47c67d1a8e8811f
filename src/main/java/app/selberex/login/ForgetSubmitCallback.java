/*
 * Handles the forgot-password submission response. When "success" is true it opens
 * Activity_Message with the typed number as the "tel" extra; a false "success" shows the server's
 * "content" text instead. hideLoading is called on success, on refusal, on a parse failure and on
 * a network error.
 */
package app.selberex.login;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.util.ToastUtils;

/**
 * Classname ForgetSubmitCallback
 * Description 忘记密码提交手机号码验证码请求回调
 */
class ForgetSubmitCallback implements Callback.CommonCallback<String> {

    final Activity_Login_Forget activity;

    ForgetSubmitCallback(Activity_Login_Forget activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        try {
            JSONObject resultJson = new JSONObject(result);
            boolean isSuccess = resultJson.getBoolean("success");
            if (isSuccess) {//跳转到短信验证码页

                Intent smsIntent = new Intent(activity.context, Activity_Message.class);
                // The number is read from usernameInput when the response arrives. No "type" extra
                // is added here, unlike in RegisterSubmitCallback.
                smsIntent.putExtra("tel", activity.usernameInput.getText().toString());
                activity.startActivity(smsIntent);
                activity.hideLoading();
            } else {

                activity.hideLoading();
                ToastUtils.showCenteredToast(activity.context, resultJson.getString("content"), 50);
            }
        } catch (JSONException e) {
            // A response that cannot be parsed only hides loading and logs the stack trace, with
            // no toast.
            activity.hideLoading();
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

        ToastUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.prompt_8), 50);
        activity.hideLoading();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
