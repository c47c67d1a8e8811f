/*
 * Handles the server's reply to a head picture upload. On success it writes the new picture into
 * the in-memory user and into stored prefs, then toasts the msg from the nested content JSON. On
 * failure, content equal to toast_failed, toast_expired, toast_loginfirst or toast_loginoff opens
 * a dialog leading to login; other text is toasted.
 */
package app.selberex.my;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

/**
 * 上传头像的回调
 */

class HeadPicCallback implements Callback.CommonCallback<String> {
    final Activity_ChangPhoto activity;
    /**
     * The picture value to apply once the server accepts the upload; the reply is not read for it.
     */
    final String headPic;

    HeadPicCallback(Activity_ChangPhoto activity, String headPic) {
        this.activity = activity;
        this.headPic = headPic;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject resultJO = new JSONObject(result);
            boolean success = resultJO.getBoolean("success");
            if (success) {
                activity.app.user.setHeadpic(headPic);
                // Prefs store nickname and picture joined by ^, so nickname Ann and picture a.jpg
                // give "Ann^a.jpg".
                UserPrefs.setInfo(activity.context, activity.app.user.getNickname() + "^" + headPic);
                JSONObject content = new JSONObject(resultJO.getString("content"));
                ToastUtils.showCustomToast(activity.context, content.getString("msg"), 50);
            } else {
                String content = resultJO.getString("content");
                if (TextUtils.equals(content, activity.getResources().getString(R.string.toast_failed))
                        || TextUtils.equals(content, activity.getResources().getString(R.string.toast_expired))
                        || TextUtils.equals(content, activity.getResources().getString(R.string.toast_loginfirst))
                        || TextUtils.equals(content, activity.getResources().getString(R.string.toast_loginoff))) {
                    MessageDialog.showMessage(activity.context, content, new HeadPicLoginRedirect(this));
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
        // A network failure leaves the user's picture and prefs unchanged.
        ToastUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.no_connection), 50);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
