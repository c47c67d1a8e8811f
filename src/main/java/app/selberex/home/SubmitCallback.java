/*
 * Handles the server reply to a feedback submission on the goods detail screen. On success it
 * toasts the "msg" from the nested "content" JSON and reloads the details. Login-related failure
 * texts open a re-login dialog, other failure texts are toasted, and network errors give a generic
 * toast.
 */
package app.selberex.home;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

class SubmitCallback implements Callback.CommonCallback<String> {
	final Activity_GoodDetails details;
	
	SubmitCallback(Activity_GoodDetails details){
		this.details = details;
	}
	
	@Override
	public void onSuccess(String result) {
		try{
			JSONObject json = new JSONObject(result);
			if(json.getBoolean("success")){
				JSONObject content = new JSONObject(json.getString("content"));
				String msg = content.getString("msg");
				ToastUtils.showCustomToast(details.context,msg,50);
				//加载详情
				details.loadDetails();
			}else{
				String exceptionMsg = json.getString("content");
				// These are the same four error strings checked by the collect and details
				// callbacks; a match offers the user a route to the login screen.
				if(TextUtils.equals(exceptionMsg,details.getResources().getString(R.string.ERROR_NO_TOKEN))
						||
				   TextUtils.equals(exceptionMsg,details.getResources().getString(R.string.ERROR_TOKEN_LOST))
						||
				   TextUtils.equals(exceptionMsg,details.getResources().getString(R.string.ERROR_NO_COMPANY_INFO))
						||
				   TextUtils.equals(exceptionMsg,details.getResources().getString(R.string.ERROR_ILLEGAL_LOGIN))){
					MessageDialog.showMessage(details.context,exceptionMsg,new SubmitLoginRedirect(this));
				}else{
					ToastUtils.showCenteredToast(details.context,json.getString("content"),500);
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		ToastUtils.showCenteredToast(details.context,details.getResources().getString(R.string.NET_WORK_ERROR),50);
	}
	
	@Override
	public void onCancelled(Callback.CancelledException cex) {}
	
	@Override
	public void onFinished() {}
}
