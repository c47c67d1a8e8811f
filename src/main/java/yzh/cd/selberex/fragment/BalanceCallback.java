/*
 * Handles the wallet response that MineFragment.loadBalance requests, and writes the balance into
 * the fragment's balance view. The reply is a JSON object whose success flag picks the branch. On
 * success, content holds another JSON document with a money field. On failure, content is a
 * message. Messages that match one of four resource strings open a dialog whose confirmation logs
 * out through LogoutCallback; any other message is shown as a toast.
 */
package yzh.cd.selberex.fragment;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import marketplace.selberex.R;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

class BalanceCallback implements CommonCallback<String>
{
    final MineFragment outer;

    BalanceCallback(MineFragment outer)
    {
        this.outer = outer;
    }

    @Override
    public void onCancelled(CancelledException cex)
    {

    }

    @Override
    public void onError(Throwable throwable, boolean b)
    {
        // A transport failure only shows a toast and leaves the balance text as it was.
        ToastUtils.showCenteredToast(outer.context, outer.getResources().getString(R.string.service_exception), 50);
    }

    @Override
    public void onFinished()
    {

    }

    @Override
    public void onSuccess(String s)
    {
        // Nothing to show once the fragment has left its activity.
        if (!outer.isAdded())
            return;
        try
        {
            JSONObject json = new JSONObject(s);
            if (json.getBoolean("success"))
            {
                // Content arrives as a string holding JSON, so it is parsed a second time instead
                // of being read with getJSONObject.
                JSONObject content = new JSONObject(json.getString("content"));
                outer.balanceView.setText(String.format(outer.getResources().getString(R.string.money), content.getString("money")));
            }
            else
            {
                String content = json.getString("content");
                if (TextUtils.equals(content, outer.getResources().getString(R.string.username_pwd_wrong))
                        || TextUtils.equals(content, outer.getResources().getString(R.string.you_disabled))
                        || TextUtils.equals(content, outer.getResources().getString(R.string.you_deleted))
                        || TextUtils.equals(content, outer.getResources().getString(R.string.login_again))
                        )
                    MessageDialog.showMessage(outer.context, content, new LogoutCallback(this));
                else ToastUtils.showCenteredToast(outer.context, json.getString("content"), 500);
            }
        }
        catch (JSONException e)
        {
            // Malformed JSON is only logged, and the view keeps its previous text.
            e.printStackTrace();
        }
    }
}
