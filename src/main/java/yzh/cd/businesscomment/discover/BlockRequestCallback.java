/*
 * Handles the server reply to the block, unblock or delete request that postBlockRequest sends. A
 * success reply carries its content as a JSON string that is parsed again to read msg for a toast.
 * Action 1 (delete) then leaves the screen; any other action reloads buyer info, so the shield
 * flag and popup label follow the server. A failure whose content equals one of the three session
 * error strings opens a dialog leading to login through LogoutLoginListener, while other failures
 * and network errors only show a toast.
 */
package yzh.cd.businesscomment.discover;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

class BlockRequestCallback implements Callback.CommonCallback<String> {
    final Activity_BuyerDetails details;
    final int action;

    BlockRequestCallback(Activity_BuyerDetails details, int action) {
        this.details = details;
        this.action = action;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject responseObject = new JSONObject(result);
            boolean success = responseObject.getBoolean("success");
            if (success) {

                // get content object
                JSONObject contentObject = new JSONObject(responseObject.getString("content"));

                //show message
                ToastUtils.showCustomToast(details.context, contentObject.getString("msg"), 50);

                if (1 == action) {
                    details.onBackPressed();
                } else {
                    details.loadUserInfo();
                }
            } else {
                // check message to redirect to login activity when need
                String msg = responseObject.getString("content");
                if (TextUtils.equals(msg, details.getResources().getString(R.string.session_id_missing)) || TextUtils.equals(msg, details.getResources().getString(R.string.session_id_mismatch)) || TextUtils.equals(msg, details.getResources().getString(R.string.login_in_other_device))) {
                    MessageDialog.showMessage(details.context, msg, new LogoutLoginListener(this));
                } else {
                    ToastUtils.showCenteredToast(details.context, responseObject.getString("content"), 500);
                }
            }
        } catch (JSONException e) {
            // A malformed reply is only logged, so the user sees no message and the screen does
            // not change.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showCenteredToast(details.context, details.getResources().getString(R.string.network_failure), 50);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
