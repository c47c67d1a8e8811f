/*
 * First step of registration: the user enters a phone number, and tapping send-code shows loading
 * and posts it to the username-check endpoint with check set to "0". RegisterCallback receives
 * this activity. sendSmsCode posts the same number to the send-code endpoint with
 * RegisterSubmitCallback. hideLoading undoes each change made by showLoading.
 */
package app.selberex.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import marketplace.selberex.HideKeyboardActivity;
import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import app.selberex.views.LoadingDialog;
import yzh.cd.businesscomment.util.ApiEndpoints;

/**
 * 注册界面
 * 
 */
@ContentView(R.layout.activity_register)
public class Activity_Register extends HideKeyboardActivity
{
	@ViewInject(R.id.phone_number_input)
	EditText phoneInput;
	@ViewInject(R.id.send_code_button)
	TextView sendCodeButton;
	@ViewInject(R.id.loading_icon)
	private ImageView loadingIcon;

	private Animation animation;

	Context context;

	private LoadingDialog loadingOverlay;

	private void initViews()
	{
		// context is set here rather than in onCreate, so initViews must run before anything uses
		// it, including the login_text click.
		context = this;

		// 加载动画
		LinearInterpolator lin = new LinearInterpolator();
		animation = AnimationUtils.loadAnimation(context, R.anim.loading);
		animation.setInterpolator(lin);

		loadingOverlay = new LoadingDialog(context, true, false);

		// The watcher gets this activity so it can reach the package-visible phoneInput and
		// sendCodeButton.
		phoneInput.addTextChangedListener(new RegisterPhoneWatcher(this));
	}

	/**
	 * 检测用户名是否存在
	 */
	private void checkUsername()
	{
		RequestParams params = new RequestParams(ApiEndpoints.checkUsernameUrl);
		params.addBodyParameter("username", phoneInput.getText().toString());
		params.addBodyParameter("check", "0");
		org.xutils.x.http().post(params, new RegisterCallback(this));
	}

	/**
	 * 发送验证码
	 */
	final void sendSmsCode()
	{
		RequestParams params = new RequestParams(ApiEndpoints.sendCodeUrl);
		params.addBodyParameter("mobile", phoneInput.getText().toString());
		org.xutils.x.http().post(params, new RegisterSubmitCallback(this));
	}

	@Event(value =
	{ R.id.send_code_button, R.id.login_text }, type = View.OnClickListener.class)
	private void onClickMethod(View view)
	{
		switch (view.getId())
		{
		// 发送验证码，那么首先要检测用户名是否存在
		case R.id.send_code_button:
			// Loading comes first and disables the button, so the check is not posted twice.
			showLoading();
			checkUsername();
			break;
		// 前往登录界面
		case R.id.login_text:
			startActivity(new Intent(context, Activity_Login.class));
			finish();
			// The slide animation is set right after finish so it applies to leaving this screen.
			overridePendingTransition(R.anim.right_left_in, R.anim.right_left_out);
			break;
		}
	}

	public void showLoading()
	{
		sendCodeButton.setEnabled(false);
		loadingOverlay.showLoading(true);
		loadingIcon.startAnimation(animation);
		loadingIcon.setVisibility(View.VISIBLE);
		sendCodeButton.setText("");
	}

	public void hideLoading()
	{
		sendCodeButton.setEnabled(true);
		loadingOverlay.hideLoading(true);
		loadingIcon.clearAnimation();
		loadingIcon.setVisibility(View.GONE);
		sendCodeButton.setText(getResources().getString(R.string.lg_send_code));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 注入控件
		org.xutils.x.view().inject(this);
		// Added to MyApplication here and removed in onDestroy, so every created instance is
		// matched.
		MyApplication.addMainActivity(this);

		initViews();
	}

	@Override
	protected void onDestroy()
	{
		MyApplication.removeMainActivity(this);
		super.onDestroy();
	}

}
