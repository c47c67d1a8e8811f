/*
 * Handles the reply to a goods action request made for GoodsFragment. On success it reads "msg"
 * from the JSON string inside "content", shows it and reloads the goods. On failure it offers
 * re-login through ShieldLoginListener for four login-related texts or shows the server text.
 * Network errors show no_network, and malformed JSON is only logged.
 */
package yzh.cd.selberex.fragment;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

class ShieldCallback implements Callback.CommonCallback<String> {
    final GoodsFragment fragment;

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showCenteredToast(fragment.context, fragment.getResources().getString(R.string.no_network), 50);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(final String s) {
        // Nothing to show once the fragment has left its activity.
        if (!fragment.isAdded())
            return;
        try {
            JSONObject rootJson = new JSONObject(s);
            if (rootJson.getBoolean("success")) {//成功
                // "content" is itself a JSON string and needs a second parse to reach "msg".
                JSONObject dataJson = new JSONObject(rootJson.getString("content"));
                String msg = dataJson.getString("msg");
                ToastUtils.showCustomToast(fragment.context, msg, 50);
                // Reloading lets the list show the result of the action.
                fragment.loadGoods();

            } else {//失败
                String result = rootJson.getString("content");
                // Only exact matches against the four resource strings open the dialog.
                if (TextUtils.equals(result, fragment.getResources().getString(R.string.need_login)) || TextUtils.equals(result, fragment.getResources().getString(R.string.need_null)) || TextUtils.equals(result, fragment.getResources().getString(R.string.invalid_user_id)) || TextUtils.equals(result, fragment.getResources().getString(R.string.valid_id))) {
                    MessageDialog.showMessage(fragment.context, result, new ShieldLoginListener(this));
                } else {
                    ToastUtils.showCenteredToast(fragment.context, rootJson.getString("content"), 500);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    ShieldCallback(GoodsFragment fragment) {

        this.fragment = fragment;
    }
}
