/*
 * Acts on the sum request reply for NoticeFragment: success only broadcasts "getSum" through the
 * host activity. A failure whose content matches one of four login-related string resources opens
 * a MessageDialog whose confirm goes to LogoutDialogListener, which also finishes the activity.
 * Other failure texts are dropped.
 */
package yzh.cd.selberex.fragment;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import app.selberex.views.MessageDialog;

/**
 * Handles the sum request reply. Errors, cancellation and malformed JSON are ignored without any
 * message, as is a reply that arrives after the fragment has left its activity.
 */
class SumRequestCallback implements Callback.CommonCallback<String> {
    /**
     * Fragment supplying context, resources and the host activity; it is set in the constructor.
     */
    final NoticeFragment fragment;

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(final String s) {
        if (!fragment.isAdded())
            return;
        try {
            JSONObject rootJson = new JSONObject(s);
            // Unlike ActionCallback, a successful sum reply is not parsed further and no notice
            // reload follows.
            if (rootJson.getBoolean("success")) {//成功
                Intent intent = new Intent();
                intent.setAction("getSum");
                fragment.getActivity().sendBroadcast(intent);

            } else {//失败
                String result = rootJson.getString("content");
                // Matching is exact via TextUtils.equals, which also accepts a null content
                // without throwing.
                if (TextUtils.equals(result, fragment.getResources().getString(R.string.need_login)) || TextUtils.equals(result, fragment.getResources().getString(R.string.need_null)) || TextUtils.equals(result, fragment.getResources().getString(R.string.invalid_user_id)) || TextUtils.equals(result, fragment.getResources().getString(R.string.valid_id))) {
                    MessageDialog.showMessage(fragment.context, result, new LogoutDialogListener(this));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    SumRequestCallback(NoticeFragment fragment) {

        this.fragment = fragment;
    }
}
