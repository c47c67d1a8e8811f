/*
 * Reports the result of an SMS code request for Activity_Message with short toasts: prompt_39 when
 * "success" is true, prompt_8 on a parse or network failure. A false "success" shows nothing.
 */
package app.selberex.login;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.util.ToastUtils;

/**
 * Classname SendCodeCallback
 * Description 获取验证码请求回调
 */
class SendCodeCallback implements Callback.CommonCallback<String> {

    final Activity_Message activity;

    SendCodeCallback(Activity_Message activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        try {
            JSONObject resultJson = new JSONObject(result);
            boolean isSuccess = resultJson.getBoolean("success");
            if (isSuccess) {//验证码发送成功

                ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.prompt_39), 2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // This path also covers a response without a boolean "success".
            ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.prompt_8), 1);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

        ToastUtils.showToast(activity.context, activity.getResources().getString(R.string.prompt_8), 1);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
