/*
 * Handles the server reply to a phone-number change request. A JSON reply with success true makes
 * the new phone both the username and the stored phone, shows a toast and finishes the main
 * activities. A false reply toasts the server's content text. Unparsable JSON or a network error
 * toasts the prompt_8 message.
 */
package app.selberex.login;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.selberex.util.ToastUtils;

/**
 * Classname PhoneChangeCallback
 * Description 修改手机号请求回调
 */
class PhoneChangeCallback implements Callback.CommonCallback<String> {

    final Activity_Message activity;

    PhoneChangeCallback(Activity_Message activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        try {
            JSONObject resultJson = new JSONObject(result);
            boolean isSuccess = resultJson.getBoolean("success");
            if (isSuccess) {//新手机号即为账号

                // Username and saved phone both take activity.phone, so it must still hold the
                // number that was sent when this reply arrives.
                activity.app.user.setUsername(activity.phone);
                UserPrefs.setPhone(activity.context, activity.phone);
                ToastUtils.showCustomToast(activity.context, activity.getResources().getString(R.string.changeSuccess), 50);
                MyApplication.finishMainActivities();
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

        ToastUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.prompt_8), 50);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
