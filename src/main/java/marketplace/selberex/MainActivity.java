/*
 * Splash screen that waits two seconds and then lets StartupHandlerCallback choose between the
 * login screen and automatic login. login starts the splash thread and posts the stored phone and
 * MD5-hashed password, and LoginCallback handles the reply. The package-private fields are shared
 * with LoginCallback.
 */
package marketplace.selberex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;

import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.Md5Utils;

@ContentView(R.layout.activity_main)
public class MainActivity extends Activity {
	Context context;
	Handler handler = new Handler(new StartupHandlerCallback(this));
	com.google.gson.Gson gson;
	MyApplication app;
	long startTime;
	/**
	 * Set by startLoadingThread before the request is posted, so LoginCallback can interrupt it in
	 * every outcome.
	 */
	Thread checkThread;

	/**
	 * 自动登陆
	 */
	final void login() {
		startLoadingThread();
		RequestParams params = new RequestParams(ApiEndpoints.loginUrl);
		params.addBodyParameter("username", UserPrefs.getPhone(context));
		params.addBodyParameter("password",
				Md5Utils.md5(UserPrefs.getPwd(context)));
		params.addBodyParameter("type", 2 + "");
		org.xutils.x.http().post(params, new LoginCallback(this));
	}

	/**
	 * 开启加载等待
	 */
	private void startLoadingThread() {
		startTime = System.currentTimeMillis();
		// startTime was set on the line above, so the difference is about zero and the thread
		// starts on every call.
		if (System.currentTimeMillis() - startTime < 1500) {
			checkThread = new Thread(new SplashTask(this));
			checkThread.start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		org.xutils.x.view().inject(this);
		context = MainActivity.this;
		gson = new com.google.gson.Gson();
		app = (MyApplication) getApplicationContext();
		// After 2000 ms StartupHandlerCallback runs; it does not check the message code.
		handler.sendEmptyMessageDelayed(1, 2000);
	}
}
