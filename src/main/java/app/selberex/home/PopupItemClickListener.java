/*
 * Handles a tap on any popup list item by closing the popup and toggling collection. With no
 * logged-in user it first requests login, and only toggles after success through
 * ItemActionCallback.
 */
package app.selberex.home;

import android.view.View;
import android.widget.AdapterView;

import yzh.cd.selberex.util.LoginRequester;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_GoodDetails details;
	
	PopupItemClickListener(Activity_GoodDetails details){
		this.details = details;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		details.popupWindow.dismiss();
		if(details.app.user == null){
			LoginRequester.requestLogin(details.context,true,new ItemActionCallback(this));
		}else{
			details.toggleCollection();
		}
	}
}
