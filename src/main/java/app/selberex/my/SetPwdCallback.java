/*
 * Handles the server's reply to a password change from the new password screen. The loading
 * indicator stops on error and on any reply, and cancel does nothing. On success the new password
 * is written to the in-memory user and to saved preferences, a confirmation toast shows, and the
 * main activities are finished. If the failure content equals one of four session or security
 * error strings, a dialog leads to login through SetPwdRelogonListener; other failures are
 * toasted.
 */
package app.selberex.my;

import android.content.res.Resources;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

class SetPwdCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final Activity_SetNewLandPwd pwdActivity;

    SetPwdCallback(Activity_SetNewLandPwd pwdActivity) {
        this.pwdActivity = pwdActivity;
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        pwdActivity.stopLoading();
        ToastUtils.showCenteredToast(pwdActivity.context, pwdActivity.getResources().getString(R.string.net_error), 50);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        pwdActivity.stopLoading();
        try {
            JSONObject obj = new JSONObject(result);
            boolean success = obj.getBoolean("success");
            if (success) {
                // Both copies are set from the same input text, so the in-memory user and the
                // saved password agree.
                pwdActivity.app.user.setPwd(pwdActivity.newPwdInput.getText().toString());
                UserPrefs.setPwd(pwdActivity.context, pwdActivity.newPwdInput.getText().toString());
                ToastUtils.showCustomToast(pwdActivity.context, pwdActivity.getResources().getString(R.string.password_changed), 50);
                MyApplication.finishMainActivities();
            } else {
                String content = obj.getString("content");
                Resources res = pwdActivity.getResources();
                // Session or security errors require the user to log in again
                if (TextUtils.equals(content, res.getString(R.string.pwd_error)) ||
                        TextUtils.equals(content, res.getString(R.string.app_illeage)) ||
                        TextUtils.equals(content, res.getString(R.string.outsession_error)) ||
                        TextUtils.equals(content, res.getString(R.string.security_alert))) {
                    MessageDialog.showMessage(pwdActivity.context, content, new SetPwdRelogonListener(this));
                } else {
                    ToastUtils.showCenteredToast(pwdActivity.context, obj.getString("content"), 500);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key is only printed. The loading indicator has already
            // stopped above, so the screen is not left waiting.
            e.printStackTrace();
        }
    }
}
