/*
 * Handles the login POST response for Activity_Login. On success it parses the "content" JSON into
 * the app's Me user with gson, stores the phone, password and "nickname^headpic" in UserPrefs,
 * opens the menu screen and finishes the login screen. A response with success false shows its
 * content text as a toast. Errors and unparseable replies show a network-error toast.
 */
package app.selberex.login;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.Activity_Menu;
import marketplace.selberex.R;
import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.selberex.entity.Me;
import yzh.cd.selberex.util.ToastUtils;

class LoginResultCallback implements Callback.CommonCallback<String> {
    final Activity_Login login;

    LoginResultCallback(Activity_Login login) {
        this.login = login;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        // A cancelled request hides the overlay directly instead of calling the activity's
        // hideLoading.
        this.login.loadingOverlay.hideLoading(false);
    }

    @Override
    public void onError(Throwable error, boolean isOnCallback) {
        ToastUtils.showCenteredToast(this.login.context, this.login.getResources().getString(R.string.networkError2), 50);
        this.login.hideLoading();
        // The button state is recomputed so the user can retry.
        this.login.updateLoginButton();
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String result) {
        this.login.hideLoading();
        try {
            JSONObject res = new JSONObject(result);
            // On failure "content" holds a message, not a user object, and it is shown as a toast.
            if (res.getBoolean("success")) {
                this.login.app.user = this.login.gson.fromJson(
                        res.getString("content"), Me.class);
                UserPrefs.setPhone(this.login.context, this.login.app.user.getUsername());
                UserPrefs.setPwd(this.login.context, this.login.passwordInput
                        .getText().toString());
                // The nickname and head-picture URL are saved as one string joined by "^".
                UserPrefs.setInfo(this.login.context, this.login.app.user
                        .getNickname() + "^" + this.login.app.user.getHeadpic());
                this.login.app.user.setPwd(this.login.passwordInput.getText()
                        .toString());
                this.login.startActivity(new Intent(this.login.context,
                        Activity_Menu.class));
                this.login.finish();
                this.login.overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
                return;
            }
            ToastUtils.showCenteredToast(this.login.context, res
                    .getString("content"), 500);
        } catch (JSONException e) {
            ToastUtils.showCenteredToast(this.login.context, this.login.getResources()
                    .getString(R.string.networkError2), 500);
        }
    }
}
