/*
 * Handles the reply to a nickname update. On success, the in-memory user takes the text from the
 * name field, prefs are rewritten, the server's msg is toasted and the screen is left with
 * onBackPressed. On failure, content equal to one of the four toast_ resource strings opens a
 * dialog leading to login; other text is toasted.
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
 * 更新用户名的回调
 */

class NameUpdateCallback implements Callback.CommonCallback<String> {
    final Activity_ChangeName activity;

    NameUpdateCallback(Activity_ChangeName activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Called first for every reply, before parsing; onError makes the same call.
        activity.onUpdateFailed();
        try {
            JSONObject resultJO = new JSONObject(result);
            boolean success = resultJO.getBoolean("success");
            if (success) {
                // The nickname is read from the edit field now, not from the reply, so it is
                // whatever the field holds when the reply arrives.
                activity.app.user.setNickname(activity.nameEdit.getText().toString());
                JSONObject content = new JSONObject(resultJO.getString("content"));
                ToastUtils.showCenteredToast(activity.context, content.getString("msg"), 50);
                // Prefs keep nickname^headpic, such as "Ann^a.jpg", with the picture left as it
                // was.
                UserPrefs.setInfo(activity.context, activity.app.user.getNickname() + "^" + activity.app.user.getHeadpic());
                activity.onBackPressed();
            } else {
                String content = resultJO.getString("content");
                if (TextUtils.equals(content, activity.getResources().getString(R.string.toast_failed))
                        || TextUtils.equals(content, activity.getResources().getString(R.string.toast_expired))
                        || TextUtils.equals(content, activity.getResources().getString(R.string.toast_loginfirst))
                        || TextUtils.equals(content, activity.getResources().getString(R.string.toast_loginoff))) {
                    MessageDialog.showMessage(activity.context, content, new NameLoginRedirect(this));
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
        activity.onUpdateFailed();
        ToastUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.no_connection), 50);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
