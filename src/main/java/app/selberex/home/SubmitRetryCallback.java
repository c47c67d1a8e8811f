/*
 * Login callback that submits the feedback after a successful login; on failure nothing is sent.
 */
package app.selberex.home;

import yzh.cd.selberex.util.LoginListener;

/**
 * 登录成功后提交反馈
 */
class SubmitRetryCallback implements LoginListener {
	final Activity_GoodDetails details;
	
	SubmitRetryCallback(Activity_GoodDetails details){
		this.details = details;
	}
	
	@Override
	public void onLoginSuccess() {
		details.submitFeedback();
	}
	
	@Override
	public void onLoginFailure() {}
}
