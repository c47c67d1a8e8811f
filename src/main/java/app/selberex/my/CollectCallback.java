/*
 * Handles the reply to loading the user's collected goods. The flag given at construction decides
 * which indicator to stop: the pull-to-refresh layout or the loading helper. A successful reply is
 * parsed with the activity's Gson into a goods list. That list creates the list adapter on the
 * first load, or replaces the adapter's goods on later loads. A failed reply whose content equals
 * toast_failed, toast_expired, toast_loginfirst or toast_loginoff opens a dialog that leads to the
 * login screen; any other failure text is toasted.
 */
package app.selberex.my;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.adapter.GoodsAdapter;
import yzh.cd.selberex.entity.GoodFEntity;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

/**
 * 获取收藏Callback
 */

class CollectCallback implements Callback.CommonCallback<String> {
    final Activity_Collect activity;
    /**
     * True when the request came from a pull-to-refresh, false for a load shown through the
     * loading helper.
     */
    final boolean refreshing;

    CollectCallback(Activity_Collect activity, boolean refreshing) {
        this.activity = activity;
        this.refreshing = refreshing;
    }

    @Override
    public void onSuccess(String result) {
        // The indicator is stopped before parsing, so it also stops when the body is not valid
        // JSON and the catch below only logs.
        if (refreshing) {
            activity.refreshLayout.refreshFinish(0);
        } else {
            activity.loadingHelper.hideLoading(false);
        }
        try {
            JSONObject resultJO = new JSONObject(result);
            if (resultJO.getBoolean("success")) {
                GoodFEntity collectsFEntity = activity.gson.fromJson(result, GoodFEntity.class);
                // The adapter is built once, with the server's currenttime and the screen width;
                // later loads on the same activity only swap its goods list.
                if (activity.adapter == null) {
                    activity.adapter = new GoodsAdapter(collectsFEntity.content, activity.context, activity.itemCallback, resultJO.getString("currenttime"), activity.displayMetrics.widthPixels, true);
                    activity.listView.setAdapter(activity.adapter);
                    activity.loadingView.setVisibility(View.VISIBLE);
                } else {
                    activity.adapter.setGoods(collectsFEntity.content);
                }
            } else {
                final String content = resultJO.getString("content");
                if (TextUtils.equals(content, activity.getResources().getString(R.string.toast_failed))
                        || TextUtils.equals(content, activity.getResources().getString(R.string.toast_expired))
                        || TextUtils.equals(content, activity.getResources().getString(R.string.toast_loginfirst))
                        || TextUtils.equals(content, activity.getResources().getString(R.string.toast_loginoff))) {
                    MessageDialog.showMessage(activity.context, content, new CollectLoginRedirect(this));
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
        if (refreshing) {
            // This path passes 1 to refreshFinish, where onSuccess passes 0.
            activity.refreshLayout.refreshFinish(1);
        } else {
            activity.loadingHelper.hideLoading(false);
        }
        ToastUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.no_connection), 50);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {
    }
}
