/*
 * Handles the server reply to a collect request made from the goods detail screen. A JSON reply
 * with "success" true flips the screen's collected flag and toasts the message nested in
 * "content". A false reply whose "content" matches one of four login-related error strings opens a
 * dialog that leads to re-login; any other text is toasted. A network error gives a generic toast.
 */
package app.selberex.home;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

class CollectCallback implements Callback.CommonCallback<String> {
	final Activity_GoodDetails details;
	
	CollectCallback(Activity_GoodDetails details){
		this.details = details;
	}
	
	@Override
	public void onSuccess(String result) {
		try{
			JSONObject json = new JSONObject(result);
			// The flag is flipped only after the server confirms, so a failed or unparsable reply
			// leaves the local collected state unchanged.
			if(json.getBoolean("success")){
				if(details.collected){
					details.collected = false;
				}else{
					details.collected = true;
				}
				// On success "content" holds a JSON object encoded as a string, so it is parsed a
				// second time to reach "msg".
				JSONObject content = new JSONObject(json.getString("content"));
				String msg = content.getString("msg");
				ToastUtils.showCustomToast(details.context,msg,50);
			}else{
				String exceptionMsg = json.getString("content");
				if(TextUtils.equals(exceptionMsg,details.getResources().getString(R.string.ERROR_NO_TOKEN))
						||
					TextUtils.equals(exceptionMsg,details.getResources().getString(R.string.ERROR_TOKEN_LOST))
						||
					TextUtils.equals(exceptionMsg,details.getResources().getString(R.string.ERROR_NO_COMPANY_INFO))
						||
					TextUtils.equals(exceptionMsg,details.getResources().getString(R.string.ERROR_ILLEGAL_LOGIN))){
					MessageDialog.showMessage(details.context,exceptionMsg,new CollectLoginRedirect(this));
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
