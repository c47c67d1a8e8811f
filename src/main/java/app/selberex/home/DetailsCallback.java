/*
 * Turns the server reply for the goods detail request into screen content. The loading dialog is
 * hidden first, both on success and on a network error. On success the "info" object is parsed
 * into a GoodEntity. A FeedBack is parsed as well, but only when the good's feedback field equals
 * the CORRECT_ANSWER_NO string. The server's "currenttime" is stored, and then bindGoodDetails
 * receives the good and the feedback. Login-related failure texts lead to a re-login dialog; other
 * failures and JSON parse errors are toasted.
 */
package app.selberex.home;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.entity.FeedBack;
import yzh.cd.selberex.entity.GoodEntity;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.MessageDialog;

class DetailsCallback implements Callback.CommonCallback<String> {
	final Activity_GoodDetails details;
	
	DetailsCallback(Activity_GoodDetails details){
		this.details = details;
	}
	
	public void onError(Throwable ex, boolean isOnCallback) {
		details.loadingDialog.hideLoading(false);
		ToastUtils.showCenteredToast(details.context,details.getResources().getString(R.string.NET_WORK_ERROR),50);
	}
	
	public void onCancelled(Callback.CancelledException cex) {}

	public void onFinished() {}

	@Override
	public void onSuccess(String result) {
		details.loadingDialog.hideLoading(false);
		try{
			JSONObject json = new JSONObject(result);
			if(json.getBoolean("success")){
				JSONObject content = new JSONObject(json.getString("content"));
				GoodEntity good = details.jsonHelper.fromJson(content.getString("info"), GoodEntity.class);
				// feedBack stays null when the good's feedback value differs, and bindGoodDetails
				// is then called with null.
				FeedBack feedBack = null;
				if(TextUtils.equals(good.getFeedback(),details.getResources().getString(R.string.CORRECT_ANSWER_NO))){
					feedBack = details.jsonHelper.fromJson(content.getString("feedback"), FeedBack.class);
				}
				// Stored on the activity before bindGoodDetails runs. A missing "currenttime" key
				// throws here, which skips the binding and ends in the parse-error toast.
				details.currentDate = json.getString("currenttime");
				details.bindGoodDetails(good,feedBack);
			}else{
				String exceptionMsg = json.getString("content");
				if(TextUtils.equals(exceptionMsg,details.getResources().getString(R.string.ERROR_NO_TOKEN))
						||
				   TextUtils.equals(exceptionMsg,details.getResources().getString(R.string.ERROR_TOKEN_LOST))
						||
				   TextUtils.equals(exceptionMsg,details.getResources().getString(R.string.ERROR_NO_COMPANY_INFO))
						||
				   TextUtils.equals(exceptionMsg,details.getResources().getString(R.string.ERROR_ILLEGAL_LOGIN))){
					MessageDialog.showMessage(details.context,exceptionMsg,new DetailsLoginRedirect(this));
				}else{
					ToastUtils.showCenteredToast(details.context,json.getString("content"),500);
				}
			}
		}catch(JSONException e){
			ToastUtils.showCenteredToast(details.context,"数据解析错误",500);
			e.printStackTrace();
		}
	}
	
}
