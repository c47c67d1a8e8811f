/*
 * Forgotten-password screen: the user enters a phone number, and the submit button shows a loading
 * dialog and posts the number to the username-check endpoint with ForgetCallback. sendSmsCode
 * posts the same number to the send-code endpoint with ForgetSubmitCallback. Both callbacks
 * receive this activity. hideLoading undoes the cleared label, shown dialog and running icon
 * animation from showLoading. The "type" intent extra, default 0, is kept in a package-visible
 * field.
 */
package app.selberex.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import yzh.cd.businesscomment.util.ApiEndpoints;

@ContentView(R.layout.activity_login_forget)
public class Activity_Login_Forget extends HideKeyboardActivity
{
	@ViewInject(R.id.forget_phone_number_input)
	EditText usernameInput;
	@ViewInject(R.id.submit_button)
	TextView submitButton;
	@ViewInject(R.id.loading_icon)
	private ImageView loadingIcon;
	@ViewInject(R.id.back_image)
	private View backView;
	@ViewInject(R.id.title_text)
	private TextView titleText;
	Dialog loadingDialog;

	int type = 0;

	private Animation loadingAnimation;

	Context context;

	private void initDialog()
	{
		type = getIntent().getIntExtra("type", 0);

		// The dialog takes its content from the view_loading layout, and its key listener gets
		// this activity, so key presses while loading are handled there.
		loadingDialog = new Dialog(context, R.style.SharedSettingsDialog);
		loadingDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.view_loading, null));
		loadingDialog.setOnKeyListener(new ForgetKeyListener(this));
	}

	private void initViews()
	{
		// 加载动画
		LinearInterpolator lin = new LinearInterpolator();
		loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading);
		loadingAnimation.setInterpolator(lin);

		backView.setVisibility(View.VISIBLE);
		titleText.setText(getResources().getString(R.string.password_forget));

		// The watcher gets this activity so it can reach package-visible fields such as
		// submitButton.
		usernameInput.addTextChangedListener(new ForgetPhoneWatcher(this));
	}

	/**
	 * 显示加载状态
	 */
	private void showLoading()
	{
		// The label is cleared so the loading icon shows where the text was; hideLoading restores
		// it from the next string.
		submitButton.setText("");
		loadingDialog.show();
		loadingIcon.startAnimation(loadingAnimation);
		loadingIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * 检测用户名是否存在
	 */
	private void checkUsername()
	{
		RequestParams params = new RequestParams(ApiEndpoints.checkUsernameUrl);
		params.addBodyParameter("username", usernameInput.getText().toString());
		// The request runs asynchronously, so the dialog stays shown until hideLoading is called.
		org.xutils.x.http().post(params, new ForgetCallback(this));
	}

	/**
	 * 发送验证码
	 */
	final void sendSmsCode()
	{
		RequestParams params = new RequestParams(ApiEndpoints.sendCodeUrl);
		params.addBodyParameter("mobile", usernameInput.getText().toString());
		org.xutils.x.http().post(params, new ForgetSubmitCallback(this));
	}

	@Event(value =
	{ R.id.back_image, R.id.submit_button }, type = View.OnClickListener.class)
	private void onClickMethod(View view)
	{
		switch (view.getId())
		{
		case R.id.back_image:
			onBackPressed();
			break;
		case R.id.submit_button:
			showLoading();
			checkUsername();
			break;
		}
	}

	public void hideLoading()
	{
		submitButton.setText(getResources().getString(R.string.next));
		loadingDialog.dismiss();
		loadingIcon.clearAnimation();
		loadingIcon.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 注入控件
		org.xutils.x.view().inject(this);
		context = this;

		// Registered in MyApplication here and removed in onDestroy, so each add has its matching
		// remove.
		MyApplication.addMainActivity(this);

		// initViews runs before initDialog, so type is still 0 while the views are set up;
		// showLoading relies on the dialog built by initDialog.
		initViews();
		initDialog();

	}

	@Override
	protected void onDestroy()
	{
		MyApplication.removeMainActivity(this);
		super.onDestroy();
	}

}
