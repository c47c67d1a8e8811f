/*
 * Handles the reply to removing a collected good, and hides the loading helper first in every
 * outcome. On success, the content field holds a JSON string whose msg is toasted before the list
 * is reloaded. On failure, content equal to toast_failed, toast_expired, toast_loginfirst or
 * toast_loginoff opens a dialog leading to login; any other text is toasted.
 */
package app.selberex.my;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

/**
 * 删除收藏的回调
 */

class CollectRemoveCallback implements Callback.CommonCallback<String> {
    final Activity_Collect activity;

    CollectRemoveCallback(Activity_Collect activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.loadingHelper.hideLoading(false);
        try {
            JSONObject resultJO = new JSONObject(result);
            if (resultJO.getBoolean("success")) {
                // content arrives as a string that itself holds JSON, so it is parsed a second
                // time; a missing msg ends in the catch with no toast and no reload.
                JSONObject content = new JSONObject(resultJO.getString("content"));
                ToastUtils.showCustomToast(activity.context, content.getString("msg"), 50);
                // The removed row is not dropped locally, so the reload is what brings the list in
                // step with the server.
                activity.loadCollects(false);
            } else {
                final String content = resultJO.getString("content");
                if (TextUtils.equals(content, activity.getResources().getString(R.string.toast_failed))
                        || TextUtils.equals(content, activity.getResources().getString(R.string.toast_expired))
                        || TextUtils.equals(content, activity.getResources().getString(R.string.toast_loginfirst))
                        || TextUtils.equals(content, activity.getResources().getString(R.string.toast_loginoff))) {
                    MessageDialog.showMessage(activity.context, content, new CollectRemoveLoginRedirect(this));
                } else {
                    ToastUtils.showCenteredToast(activity.context, resultJO.getString("content"), 500);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.loadingHelper.hideLoading(false);
        ToastUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.no_connection), 50);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
