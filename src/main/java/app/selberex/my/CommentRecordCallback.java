/*
 * Handles a comment-record list response for Activity_CommentRecord. It first stops the matching
 * progress UI: the pull-to-refresh when isRefresh is set, otherwise the loading helper. On success
 * it parses the body into GoodFEntity with the activity's Gson. The first response builds the
 * GoodsAdapter; later ones pass their goods to the existing adapter. Account-related failure
 * messages open a dialog handled by LogoutDialogListener, and other failures are toasted.
 */
package app.selberex.my;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.adapter.GoodsAdapter;
import yzh.cd.selberex.adapter.ItemClickCallback;
import yzh.cd.selberex.entity.GoodFEntity;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

class CommentRecordCallback implements Callback.CommonCallback<String> {
    final Activity_CommentRecord recordActivity;
    /**
     * Chooses which progress indicator to close.
     */
    final boolean isRefresh;

    CommentRecordCallback(Activity_CommentRecord activity, boolean isRefresh) {
        recordActivity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onError(Throwable err, boolean b) {
        if (isRefresh) {
            // The refresh layout is told 1 on error and 0 on success.
            recordActivity.refreshLayout.refreshFinish(1);
        } else {
            recordActivity.loadingHelper.hideLoading(false);
        }
        ToastUtils.showCenteredToast(recordActivity.context,
                recordActivity.getResources().getString(R.string.network_error),
                50);
    }

    @Override
    public void onSuccess(String result) {
        if (isRefresh) {
            // The indicator is closed before parsing, so it ends even when the JSON is bad.
            recordActivity.refreshLayout.refreshFinish(0);
        } else {
            recordActivity.loadingHelper.hideLoading(false);
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean isSucceeded = jsonObject.getBoolean("success");
            if (isSucceeded) {
                // The whole body is parsed, not only the content field.
                GoodFEntity entity = recordActivity.gson.fromJson(result, GoodFEntity.class);

                // First response: the adapter is built with the server's currenttime and the
                // screen width in pixels, attached to listView, and loadingView is shown.
                if (recordActivity.adapter == null) {
                    DisplayMetrics outMetrix = new DisplayMetrics();
                    recordActivity.getWindowManager().getDefaultDisplay().getMetrics(outMetrix);
                    ItemClickCallback itemListener = new CommentItemListener(this);
                    recordActivity.adapter = new GoodsAdapter(entity.content,
                            recordActivity.context, itemListener, jsonObject.getString("currenttime"), outMetrix.widthPixels, false);
                    recordActivity.listView.setAdapter(recordActivity.adapter);
                    recordActivity.loadingView.setVisibility(View.VISIBLE);
                } else {
                    // Later responses keep the adapter and hand it the new goods.
                    recordActivity.adapter.setGoods(entity.content);
                }
            } else {
                String content = jsonObject.getString("content");
                // These are the same four account messages that BalanceCallback checks.
                if (TextUtils.equals(content,
                        recordActivity.getResources().getString(R.string.pwd_error))
                        || TextUtils.equals(content,
                        recordActivity.getResources().getString(R.string.no_account))
                        || TextUtils.equals(content,
                        recordActivity.getResources().getString(R.string.no_login))
                        || TextUtils.equals(content,
                        recordActivity.getResources().getString(R.string.disabled_user))) {
                    MessageDialog.showMessage(recordActivity.context, content,
                            new LogoutDialogListener(this));
                } else {
                    ToastUtils.showCenteredToast(recordActivity.context,
                            jsonObject.getString("content"),500);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged.
            e.printStackTrace();
        }
    }

}
