/*
 * Handles the reply to loadUserInfo. On success Gson turns the content field into a new Goods that
 * replaces details.goods, and bindGoods redraws the header from it. A failure matching a session
 * error or the no-user-info string opens a dialog that logs out through BuyerInfoLogoutListener.
 * Other failures toast the content text, and network errors toast a general message.
 */
package yzh.cd.businesscomment.discover;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.entity.Goods;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

class BuyerInfoCallback implements Callback.CommonCallback<String> {
    final Activity_BuyerDetails details;
    BuyerInfoCallback(Activity_BuyerDetails details){
        this.details=details;
    }
    @Override
    public void onSuccess(String result) {
        try {
            JSONObject responseObject = new JSONObject(result);
            boolean success = responseObject.getBoolean("success");
            if (success) {
                // Later requests, the shield label and item lookups all read this replacement, so
                // they use the server's values from here on.
                details.goods = details.gson.fromJson(responseObject.getString("content"), Goods.class);

                details.bindGoods();
            } else {
                String content = responseObject.getString("content");
                if (TextUtils.equals(content, details.getResources().getString(R.string.session_id_missing)) || TextUtils.equals(content, details.getResources().getString(R.string.session_id_mismatch)) || TextUtils.equals(content, details.getResources().getString(R.string.login_in_other_device)) || TextUtils.equals(content, details.getResources().getString(R.string.no_user_info))) {
                    // logout from current account, and redirect to login activity
                    MessageDialog.showMessage(details.context, content, new BuyerInfoLogoutListener(this));
                } else {
                    ToastUtils.showCenteredToast(details.context, responseObject.getString("content"), 500);
                }
            }
        } catch (JSONException e) {
            // On bad JSON the old goods and header stay as they were.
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
