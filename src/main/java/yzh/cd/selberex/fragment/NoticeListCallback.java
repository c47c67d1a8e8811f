/*
 * Fills NoticeFragment's list from the notices reply. A successful reply is mapped to
 * NoticeFEntity with the fragment's parser and stored in fragment.notices. It is then shown
 * through a NoticeAdapter that is created on first use and updated afterwards. A failing reply
 * with text either offers re-login via LoginDialogListener or is shown as a toast, and network
 * errors show the no_network toast.
 */
package yzh.cd.selberex.fragment;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.adapter.NoticeAdapter;
import yzh.cd.selberex.entity.NoticeFEntity;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

class NoticeListCallback implements Callback.CommonCallback<String> {
    final NoticeFragment fragment;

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
        // The empty view is shown before parsing on every reply that gets this far.
        fragment.emptyView.setVisibility(View.VISIBLE);
        try {
            JSONObject rootJson = new JSONObject(s);
            if (rootJson.getBoolean("success")) {//成功
                NoticeFEntity result = fragment.parser.fromJson(s, NoticeFEntity.class);
                fragment.notices = result.content;
                // A reply without content becomes an empty list, so the adapter is never handed
                // null.
                if (fragment.notices == null) {
                    fragment.notices = new ArrayList<>();
                }
                // The first reply creates the adapter and attaches it to listView with
                // itemListener; later replies only swap the list.
                if (fragment.adapter == null) {
                    fragment.adapter = new NoticeAdapter(fragment.context, fragment.notices, fragment.itemListener);
                    fragment.listView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.setNotices(fragment.notices);
                }
            } else {//失败
                String result = rootJson.getString("content");
                // A failure with empty content shows nothing at all.
                if (!TextUtils.isEmpty(result)) {
                    // Exact matches against four string resources open the re-login dialog, and
                    // any other text becomes a toast.
                    if (TextUtils.equals(result, fragment.getResources().getString(R.string.need_login)) || TextUtils.equals(result, fragment.getResources().getString(R.string.need_null)) || TextUtils.equals(result, fragment.getResources().getString(R.string.invalid_user_id)) || TextUtils.equals(result, fragment.getResources().getString(R.string.valid_id))) {
                        MessageDialog.showMessage(fragment.context, result, new LoginDialogListener(this));
                    } else {
                        ToastUtils.showCenteredToast(fragment.context, rootJson.getString("content"), 500);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    NoticeListCallback(NoticeFragment fragment) {

        this.fragment = fragment;
    }
}
