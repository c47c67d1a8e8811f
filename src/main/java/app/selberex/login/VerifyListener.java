/*
 * Continues VerifyCodeCallback's type-1 path after LoginRequester finishes. It reaches the same
 * Activity_Message through the parent callback. A successful login calls submitNewPhone, and a
 * failed one hides loading and shows prompt_8.
 */
package app.selberex.login;

import marketplace.selberex.R;
import yzh.cd.selberex.util.LoginListener;
import yzh.cd.selberex.util.ToastUtils;

/**
 * Classname VerifyListener
 * Description 验证码校验通过后的登录结果监听器
 */
class VerifyListener implements LoginListener {

    final VerifyCodeCallback parent;

    VerifyListener(VerifyCodeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onLoginSuccess() {

        parent.activity.submitNewPhone();
    }

    @Override
    public void onLoginFailure() {

        parent.activity.hideLoading();
        ToastUtils.showCenteredToast(parent.activity.context, parent.activity.getResources().getString(R.string.prompt_8), 50);
    }
}
