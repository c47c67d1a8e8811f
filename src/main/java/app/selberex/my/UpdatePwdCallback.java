/*
 * Handles the server's reply to a password update from the new password screen. The loading
 * indicator stops on error and on any reply, and cancel does nothing. On success, only type 3
 * stores the new password in the in-memory user and in preferences; every type then shows the
 * changed toast and finishes the main activities. A failed reply toasts its content.
 */
package app.selberex.my;

import org.json.JSONException;
import org.json.JSONObject;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.selberex.util.ToastUtils;

class UpdatePwdCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final Activity_SetNewLandPwd activity;
    /**
     * The update kind supplied by the caller; the only value checked here is 3.
     */
    final int type;

    UpdatePwdCallback(Activity_SetNewLandPwd activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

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
                if (type == 3) {
                    activity.app.user.setPwd(activity.newPwdInput.getText().toString());
                    UserPrefs.setPwd(activity.context, activity.newPwdInput.getText().toString());
                }
                ToastUtils.showCustomToast(activity.context, activity.getResources().getString(R.string.password_changed), 50);
                MyApplication.finishMainActivities();
            } else {
                ToastUtils.showCenteredToast(activity.context, obj.getString("content"), 50);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
