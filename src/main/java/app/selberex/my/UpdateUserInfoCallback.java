/*
 * Handles the server's reply to saving the age group and gender on the user info screen. On
 * success the sent values are copied into the in-memory user and shown in the age and gender
 * views, followed by a toast of the "msg" field from the JSON nested in "content". On failure,
 * content matching one of four session or security error strings opens a dialog leading to login
 * through UpdateUserInfoRelogonListener. Other messages are toasted, and network errors show the
 * net error toast.
 */
package app.selberex.my;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import marketplace.selberex.R;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

class UpdateUserInfoCallback implements org.xutils.common.Callback.CommonCallback<String> {
    final Activity_UserInfo activity;
    /**
     * These fields hold the values of this request, so the user object is left unchanged until the
     * server reports success.
     */
    final String agegroup;
    final String gender;

    UpdateUserInfoCallback(Activity_UserInfo activity, String agegroup, String gender) {
        this.activity = activity;
        this.agegroup = agegroup;
        this.gender = gender;
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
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
                // Update local data
                activity.app.user.setAgegroup(agegroup);
                // Gender is set before the views refresh, because the check below reads it back
                // from the user object.
                activity.app.user.setGender(gender);

                // Refresh display
                activity.ageView.setText(activity.app.user.getAgegroup());
                // Gender "0" shows male, as in Activity_UserInfo. Any other value shows female.
                if (TextUtils.equals("0", activity.app.user.getGender())) {
                    activity.genderView.setText(activity.getResources().getString(R.string.male));
                } else {
                    activity.genderView.setText(activity.getResources().getString(R.string.female));
                }

                // Parse success message
                JSONObject objContent = new JSONObject(obj.getString("content"));
                // Getting here requires "content" to be a JSON string with a "msg" field.
                // Otherwise JSONException is thrown after the user data and views have already
                // been updated.
                ToastUtils.showCustomToast(activity.context, objContent.getString("msg"), 50);
            } else {
                String content = obj.getString("content");
                // Session or security errors require the user to log in again
                if (TextUtils.equals(content, activity.getResources().getString(R.string.pwd_error)) ||
                        TextUtils.equals(content, activity.getResources().getString(R.string.app_illeage)) ||
                        TextUtils.equals(content, activity.getResources().getString(R.string.outsession_error)) ||
                        TextUtils.equals(content, activity.getResources().getString(R.string.security_alert))) {
                    MessageDialog.showMessage(activity.context, content, new UpdateUserInfoRelogonListener(this));
                } else {
                    ToastUtils.showCenteredToast(activity.context, obj.getString("content"), 500);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
