/*
 * Handles the server's reply to checking the entered phone number. Cancel, error and unparseable
 * replies stop the loading indicator, and error and parse failures also show the net error toast.
 * A reply with success true stops loading and toasts the tel registered message. A reply with
 * success false moves on to requestMobileCheck.
 */
package app.selberex.my;

import org.json.JSONException;
import org.json.JSONObject;

import marketplace.selberex.R;
import yzh.cd.selberex.util.ToastUtils;

class TelCheckCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final Activity_Safe_Tel activity;

    TelCheckCallback(Activity_Safe_Tel activity) {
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
        try {
            JSONObject obj = new JSONObject(result);
            boolean success = obj.getBoolean("success");
            if (success) {
                activity.stopLoading();
                ToastUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string
                        .tel_registed), 50);
            } else {
                // Loading is left running on this branch; only the other outcomes stop it here.
                activity.requestMobileCheck();
            }
        } catch (JSONException e) {
            activity.stopLoading();
            e.printStackTrace();
            ToastUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.net_error), 50);
        }
    }
}
