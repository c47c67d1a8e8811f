/*
 * Handles the reply to the wallet record request. On success, the nested content string is parsed
 * into a wallet entity. Its money goes to the balance view, and its info list, with the server's
 * currenttime, builds the card list. On failure, content equal to toast_failed, toast_expired,
 * toast_loginfirst or toast_loginoff opens a dialog leading to login; other text is toasted.
 */
package app.selberex.my;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.entity.WalletFEntity;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

/**
 * 获取钱包记录的回调
 */

class WalletCallback implements Callback.CommonCallback<String> {
    final Activity_Wallet wallet;

    WalletCallback(Activity_Wallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                // content holds the wallet data as a JSON string, so it is read as text and then
                // parsed by the activity's parser.
                WalletFEntity walletFEntity = wallet.jsonParser.fromJson(jsonObject.getString("content"), WalletFEntity.class);
                wallet.balanceView.setText(walletFEntity.money);
                wallet.buildCardList(walletFEntity.info, jsonObject.getString("currenttime"));
            } else {
                final String content = jsonObject.getString("content");
                if (TextUtils.equals(content, wallet.getResources().getString(R.string.toast_failed))
                        || TextUtils.equals(content, wallet.getResources().getString(R.string.toast_expired))
                        || TextUtils.equals(content, wallet.getResources().getString(R.string.toast_loginfirst))
                        || TextUtils.equals(content, wallet.getResources().getString(R.string.toast_loginoff))) {
                    MessageDialog.showMessage(wallet.context, content, new WalletLoginRedirect(this));
                } else {
                    ToastUtils.showCenteredToast(wallet.context, jsonObject.getString("content"), 500);
                }
            }
        } catch (JSONException e) {
            // Malformed replies are only logged; the balance and card list keep their previous
            // contents.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Unlike the collect callbacks, no loading indicator is stopped here.
        ToastUtils.showCenteredToast(wallet.context, wallet.getResources().getString(R.string.no_connection), 50);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
