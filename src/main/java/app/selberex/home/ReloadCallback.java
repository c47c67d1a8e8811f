/*
 * Login callback that reloads the goods details after a successful login; a failed login leaves
 * the screen unchanged.
 */
package app.selberex.home;

import yzh.cd.selberex.util.LoginListener;

/**
 * 登录成功后重新加载详情
 */
class ReloadCallback implements LoginListener {
    final Activity_GoodDetails details;
    
    ReloadCallback(Activity_GoodDetails details){
    	this.details = details;
    }
    
	@Override
	public void onLoginSuccess() {
		details.loadDetails();
	}

	@Override
	public void onLoginFailure() {}
}
