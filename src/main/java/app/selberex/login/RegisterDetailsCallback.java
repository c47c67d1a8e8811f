/*
 * Handles the response to the registration details submitted from Activity_RigisterDetails. On
 * success it saves the typed password and the activity's phoneNumber through UserPrefs, shows
 * prompt_56, opens Activity_Register_Success and calls MyApplication.finishMainActivities. A
 * refusal shows the server's "content" text, and a parse or network failure shows prompt_8.
 */
package app.selberex.login;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.selberex.util.ToastUtils;

/**
 * Classname RegisterDetailsCallback
 * Description 提交注册详细信息回调
 */
class RegisterDetailsCallback implements Callback.CommonCallback<String> {

    final Activity_RigisterDetails activity;

    RegisterDetailsCallback(Activity_RigisterDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        // The dialog is hidden before parsing, so every outcome below, including a JSON error, has
        // already hidden it.
        activity.loadingDialog.hideLoading(false);
        try {
            JSONObject resultJson = new JSONObject(result);
            boolean isSuccess = resultJson.getBoolean("success");
            if (isSuccess) {//注册成功

                // The saved password is read from passwordInput when the response arrives.
                UserPrefs.setPwd(activity.context, activity.passwordInput.getText().toString());
                UserPrefs.setPhone(activity.context, activity.phoneNumber);
                ToastUtils.showCustomToast(activity.context, activity.getResources().getString(R.string.prompt_56), 50);
                Intent successIntent = new Intent(activity.context, Activity_Register_Success.class);
                activity.startActivity(successIntent);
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

        // A network error hides the dialog here too, because onSuccess is not called on that path.
        activity.loadingDialog.hideLoading(false);
        ToastUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.prompt_8), 50);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
