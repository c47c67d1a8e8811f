/*
 * Login screen that takes a phone number and password, keeps the login button enabled only while
 * both pass a length check, and posts them to the login endpoint. onCreate injects the annotated
 * views first, then initViews wires the watchers and restores the saved phone, then
 * updateLoginButton sets the starting button state. Clicking login calls showLoading before the
 * asynchronous post, and LoginResultCallback, which receives this activity, gets the result.
 * hideLoading reverses each change showLoading makes, so the two must stay paired.
 */
package app.selberex.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.views.LoadingDialog;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.Md5Utils;
import yzh.cd.selberex.util.ToastUtils;

/**
 * 登录界面
 *
 */
@ContentView(R.layout.activity_login)
public class Activity_Login extends HideKeyboardActivity
{
	@ViewInject(R.id.phone_num)
	EditText phoneInput;
	@ViewInject(R.id.password)
	EditText passwordInput;
	@ViewInject(R.id.clear_password)
	View clearButton;
	@ViewInject(R.id.toggle_password)
	private ImageView passwordToggle;
	@ViewInject(R.id.login_button)
	TextView loginButton;

	Context context;
	MyApplication app;

	private boolean passwordVisible = false;

	private long lastBackPressTime = 0;
	@ViewInject(R.id.loading_icon)
	private ImageView loadingIcon;
	private Animation loadingAnimation;
	LoadingDialog loadingOverlay;
	com.google.gson.Gson gson;

	private void initViews()
	{
		gson = new com.google.gson.Gson();

		// Created once here and reused by showLoading and hideLoading, so either would fail if
		// called before initViews.
		loadingOverlay = new LoadingDialog(context, true, false);

		// 加载动画
		LinearInterpolator lin = new LinearInterpolator();
		loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading);
		loadingAnimation.setInterpolator(lin);

		// The watchers receive this activity, so they can reach updateLoginButton and the
		// package-visible fields.
		phoneInput.addTextChangedListener(new PhoneNumberWatcher(this));
		passwordInput.addTextChangedListener(new ClearIconWatcher(this));

		// 如果之前填写了用户名，自动填入
		if (!TextUtils.isEmpty(UserPrefs.getPhone(context)))
		{
			// The watcher is already attached, so setting the text fires PhoneNumberWatcher; the
			// cursor is then moved to the end so typing appends.
			phoneInput.setText(UserPrefs.getPhone(context));
			// 移动光标到末尾
			phoneInput.setSelection(phoneInput.getText().toString().length());
		}

	}

	/**
	 * 更新登录按钮状态
	 */
	final void updateLoginButton()
	{
		// 电话号码和密码都已经写入的情况下，才可以点击登录
		if (!TextUtils.isEmpty(phoneInput.getText().toString()) && !TextUtils.isEmpty(passwordInput.getText().toString()))
		{
			// 检测电话号码合法性（11位）
			if (phoneInput.getText().toString().length() == 11 && passwordInput.getText().toString().length() >= 6)
			{
				// Both fields must be non-empty, the phone exactly 11 characters and the password
				// at least 6. For example, a 10-digit phone with the password "abcdef" leaves the
				// button disabled, and 11 digits with "abcde" does too.
				loginButton.setEnabled(true);
			}
			else
			{
				loginButton.setEnabled(false);
			}
		}
		else
		{
			loginButton.setEnabled(false);
		}
	}

	/**
	 * 登录
	 */
	private void login()
	{
		RequestParams params = new RequestParams(ApiEndpoints.loginUrl);
		params.addBodyParameter("username", phoneInput.getText().toString());
		// Only the MD5 digest of the password is sent, never the typed text; the phone goes
		// unchanged under the "username" key.
		params.addBodyParameter("password", Md5Utils.md5(passwordInput.getText().toString()));
		params.addBodyParameter("type", "2");
		// The post is asynchronous, so the state set by showLoading stays in place until the
		// callback acts.
		org.xutils.x.http().post(params, new LoginResultCallback(this));
	}

	@Event(value =
	{ R.id.forget_password, R.id.clear_password, R.id.toggle_password, R.id.login_button, R.id.register_text }, type = View.OnClickListener.class)
	private void onClickMethod(View view)
	{
		switch (view.getId())
		{
		// 忘记密码
		case R.id.forget_password:
			startActivity(new Intent(context, Activity_Login_Forget.class));
			break;
		// 清空密码
		case R.id.clear_password:
			passwordInput.setText("");
			clearButton.setVisibility(View.GONE);
			break;
		case R.id.toggle_password:
			// passwordVisible flips on each tap; image level 1 goes with plain-text display and
			// level 0 with masked display.
			if (passwordVisible)
			{
				// 显示密码
				passwordVisible = false;
				passwordToggle.setImageLevel(1);
				passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
			else
			{
				// 隐藏密码
				passwordVisible = true;
				passwordToggle.setImageLevel(0);
				passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			// Changing the transformation method moves the cursor, so it is put back at the end of
			// the text.
			passwordInput.setSelection(passwordInput.getText().toString().length());
			break;
		case R.id.login_button:
			showLoading();
			login();
			break;
		case R.id.register_text:
			startActivity(new Intent(context, Activity_Register.class));
			// overridePendingTransition comes right after finish so the slide animation applies to
			// this switch of screens.
			finish();
			overridePendingTransition(R.anim.right_left_in, R.anim.right_left_out);
			break;
		}
	}

	public void showLoading()
	{
		// Disabling the button stops a second tap from posting a duplicate request while one is
		// running; the label is cleared so the spinning icon shows in its place.
		loginButton.setEnabled(false);
		loadingOverlay.showLoading(true);
		loadingIcon.startAnimation(loadingAnimation);
		loadingIcon.setVisibility(View.VISIBLE);
		loginButton.setText("");
	}

	public void hideLoading()
	{
		loginButton.setEnabled(true);
		loadingOverlay.hideLoading(true);
		loadingIcon.clearAnimation();
		loadingIcon.setVisibility(View.GONE);
		// The button is re-enabled here whatever the fields currently hold, and the label comes
		// back from the login string.
		loginButton.setText(getResources().getString(R.string.login));
	}

	@Override
	public void onBackPressed()
	{
		long crntTime = System.currentTimeMillis();
		// The first press, or any press more than 1000 ms after the last recorded one, only shows
		// a toast and records the time; a press within 1000 ms finishes the activity. For example,
		// presses at 5000 and 5800 exit, but presses at 5000 and 6200 only toast again.
		if (crntTime - lastBackPressTime > 1000)
		{
			lastBackPressTime = crntTime;
			ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.again_to_exit), 1);
		}
		else
		{
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 注入控件
		org.xutils.x.view().inject(this);
		context = this;
		app = (MyApplication) getApplicationContext();
		initViews();
		updateLoginButton();

	}

}
