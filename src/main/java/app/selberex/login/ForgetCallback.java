/*
 * Handles the forgot-password phone check for Activity_Login_Forget. A JSON body whose "success"
 * is true moves on to the activity's sendSmsCode. A false "success", a parse failure or a network
 * error hides loading and shows a centered toast.
 */
package app.selberex.login;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.util.ToastUtils;

/**
 * Classname ForgetCallback
 * Description 忘记密码手机号码有效性请求回调
 */
class ForgetCallback implements Callback.CommonCallback<String> {

    final Activity_Login_Forget activity;

    ForgetCallback(Activity_Login_Forget activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        try {
            JSONObject resultJson = new JSONObject(result);
            // getBoolean throws JSONException when "success" is missing or not a boolean, and the
            // catch below then shows the generic prompt_8 text.
            boolean isSuccess = resultJson.getBoolean("success");
            if (isSuccess) {//获取验证码

                activity.sendSmsCode();
            } else {

                activity.hideLoading();
                // The server's own "content" text is shown here; a missing "content" key also
                // throws into the catch.
                ToastUtils.showCenteredToast(activity.context, resultJson.getString("content"), 50);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.hideLoading();
            ToastUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.prompt_8), 50);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

        // A network or request error gets the same prompt_8 message as a response that cannot be
        // parsed.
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
