/*
 * Posts the stored phone number and the MD5 hex of the stored password to the login endpoint
 * asynchronously; LoginCallback handles the reply and notifies the listener, and showError decides
 * whether a network failure also shows a toast.
 */
package yzh.cd.selberex.util;

import android.content.Context;

import org.xutils.http.RequestParams;
import org.xutils.x;

import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.businesscomment.util.ApiEndpoints;

public class LoginRequester {

	public static void requestLogin(Context context, boolean showError, LoginListener listener) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		// The cast requires the application class to be MyApplication.
		MyApplication application = (MyApplication) context.getApplicationContext();
		RequestParams params = new RequestParams(ApiEndpoints.loginUrl);
		params.addBodyParameter("username", UserPrefs.getPhone(context));
		params.addBodyParameter("password", Md5Utils.md5(UserPrefs.getPwd(context)));

		params.addBodyParameter("type", "2");
		x.http().post(params, new LoginCallback(application, gson, context, listener, showError));
	}
}
