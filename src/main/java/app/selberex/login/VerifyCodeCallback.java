/*
 * Handles the response to SMS code verification for Activity_Message and branches on the
 * activity's type field. Types 0 and 3 open Activity_SetNewLandPwd with the phone, the entered
 * code and the type. Type 1 submits a new phone number, first logging in through LoginRequester
 * with a VerifyListener when app.user is null. Type 2 opens Activity_RigisterDetails with the
 * phone and code, and any other outcome shows a message.
 */
package app.selberex.login;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import app.selberex.my.Activity_SetNewLandPwd;
import yzh.cd.selberex.util.LoginRequester;
import yzh.cd.selberex.util.ToastUtils;

/**
 * Classname VerifyCodeCallback
 * Description 短信验证码验证请求回调
 */
class VerifyCodeCallback implements Callback.CommonCallback<String> {

    final Activity_Message activity;

    VerifyCodeCallback(Activity_Message activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        // hideLoading is called before parsing, so it runs for every outcome, including the type-1
        // login wait.
        activity.hideLoading();
        try {
            JSONObject resultJson = new JSONObject(result);
            boolean isSuccess = resultJson.getBoolean("success");
            if (isSuccess) {
                if (activity.type == 0 || activity.type == 3) {//设置新密码

                    activity.hideLoading();
                    Intent resetIntent = new Intent(activity.context, Activity_SetNewLandPwd.class);
                    resetIntent.putExtra("tel", activity.phone);
                    resetIntent.putExtra("code", activity.codeInput.getText().toString());
                    // The type is passed on, so Activity_SetNewLandPwd receives either 0 or 3.
                    resetIntent.putExtra("type", activity.type);
                    activity.startActivity(resetIntent);
                } else if (activity.type == 1) {

                    // When app.user is null, the login runs first, and VerifyListener calls
                    // submitNewPhone only once the login succeeds.
                    if (activity.app.user == null) {//未登录时先登录
                        LoginRequester.requestLogin(activity.context, true, new VerifyListener(this));
                    } else {

                        activity.submitNewPhone();
                    }
                } else if (activity.type == 2) {//注册

                    Intent detailsIntent = new Intent(activity.context, Activity_RigisterDetails.class);
                    detailsIntent.putExtra("tel", activity.phone);
                    detailsIntent.putExtra("code", activity.codeInput.getText().toString());
                    activity.startActivity(detailsIntent);
                } else {

                    activity.hideLoading();
                    ToastUtils.showCenteredToast(activity.context, resultJson.getString("content"), 50);
                }
            } else {

                activity.hideLoading();
                ToastUtils.showCenteredToast(activity.context, resultJson.getString("content"), 50);
            }
        } catch (JSONException e) {

            // This catch also covers a missing "success" or "content" key and shows prompt_8.
            activity.hideLoading();
            ToastUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.prompt_8), 50);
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
