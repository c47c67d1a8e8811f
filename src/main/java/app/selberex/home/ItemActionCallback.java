/*
 * Login callback used when a popup item was chosen while logged out: after a successful login it
 * toggles the collection.
 */
package app.selberex.home;

import yzh.cd.selberex.util.LoginListener;

/**
 * 登录成功后继续执行选项操作
 */
class ItemActionCallback implements LoginListener {
	final PopupItemClickListener itemListener;
	
	ItemActionCallback(PopupItemClickListener itemListener){
		this.itemListener = itemListener;
	}
	
	@Override
	public void onLoginSuccess() {
		itemListener.details.toggleCollection();
	}
	
	@Override
	public void onLoginFailure() {}
}
