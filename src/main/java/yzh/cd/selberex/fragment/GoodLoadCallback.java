/*
 * Handles the goods list reply for GoodsFragment. A successful reply is parsed whole into a Good
 * through the fragment's parser, and its content is handed to showGoods. A failing reply whose
 * content matches one of four login-related string resources opens a MessageDialog that leads to
 * GoodLoginListener. Other failure texts are dropped without a message, and network errors show
 * the no_network toast.
 */
package yzh.cd.selberex.fragment;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.entity.Good;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

class GoodLoadCallback implements Callback.CommonCallback<String> {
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
        // The empty layout is made visible before the reply is examined, so it is shown whatever
        // the outcome.
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        try {
            JSONObject rootJson = new JSONObject(s);
            if (rootJson.getBoolean("success")) {//成功
                // The same raw string s is parsed again, now mapped onto Good, whose content field
                // goes to showGoods.
                Good result = fragment.parser.fromJson(s, Good.class);
                fragment.showGoods(result.content);

            } else {//失败
                String msg = rootJson.getString("content");
                if ((!TextUtils.isEmpty(msg) || msg.length() > 0) && (TextUtils.equals(msg, fragment.getResources().getString(R.string.need_login)) || TextUtils.equals(msg, fragment.getResources().getString(R.string.need_null)) || TextUtils.equals(msg, fragment.getResources().getString(R.string.invalid_user_id)) || TextUtils.equals(msg, fragment.getResources().getString(R.string.valid_id)))) {
                    MessageDialog.showMessage(fragment.context, msg, new GoodLoginListener(this));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    GoodLoadCallback(GoodsFragment fragment) {

        this.fragment = fragment;
    }
}
