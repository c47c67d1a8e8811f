/*
 * Verification-code screen: it shows the phone passed in the "tel" extra, starts a countdown
 * thread, opens the keyboard after a delay and listens for incoming SMS so a received code is
 * filled into the input. Submit posts the phone and typed code to the check-code endpoint, and
 * resend posts the phone to the send-code endpoint. submitNewPhone posts the current user's stored
 * profile with the new phone to the edit-user endpoint. Countdown ticks reach the UI through
 * handler and CountdownHandler; onDestroy unregisters the receiver and interrupts the countdown
 * thread.
 */
package app.selberex.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import marketplace.selberex.HideKeyboardActivity;
import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.Md5Utils;
import yzh.cd.selberex.util.SmsCodeListener;
import yzh.cd.selberex.util.SmsReceiver;

/**
 * 验证码界面
 * 
 */
@ContentView(R.layout.activity_message)
public class Activity_Message extends HideKeyboardActivity implements SmsCodeListener
{
	/**
	 * Stays null until READ_SMS is available and registerSmsReceiver runs; onDestroy unregisters
	 * it only when set.
	 */
	SmsReceiver smsReceiver;
	@ViewInject(R.id.phone_number_text)
	private TextView phoneText;
	@ViewInject(R.id.code_input)
	EditText codeInput;
	@ViewInject(R.id.resend_code_text)
	TextView sendCodeButton;
	@ViewInject(R.id.btn_next)
	TextView submitButton;
	@ViewInject(R.id.loading_icon)
	private ImageView loadingIcon;
	@ViewInject(R.id.back_image)
	private View backView;
	@ViewInject(R.id.title_text)
	private TextView titleText;
	Dialog loadingDialog;

	/**
	 * 倒计时
	 */
	int countdownSeconds = 60;
	/**
	 * 标识可以再次发送验证码
	 */
	boolean canResend = true;
	/**
	 * Replaced in initViews by the "tel" extra, which may be null; it is shown only when non-empty
	 * but is sent unchanged in requests.
	 */
	String phone = "";

	/**
	 * Overwritten in initViews with the "type" extra, which defaults to 0 there, not 1.
	 */
	int type = 1;

	/**
	 * Built during field initialisation, before onCreate injects the views, and attached to
	 * codeInput in initViews.
	 */
	TextWatcher textWatcher = new CodeTextWatcher(this);

	/**
	 * 倒计时线程
	 */
	private Thread countdownThread;

	private Animation animation;

	Context context;

	/**
	 * The handler is bound to the thread that creates the activity, so messages sent from the
	 * countdown thread are handled on that thread by CountdownHandler.
	 */
	Handler handler = new Handler(new CountdownHandler(this));

	MyApplication app;

	private void initDialog()
	{
		loadingDialog = new Dialog(context, R.style.SharedSettingsDialog);
		loadingDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.view_loading, null));
		loadingDialog.setOnKeyListener(new MessageKeyListener(this));
	}

	private void initViews()
	{
		// 加载动画
		LinearInterpolator lin = new LinearInterpolator();
		animation = AnimationUtils.loadAnimation(context, R.anim.loading);
		animation.setInterpolator(lin);

		backView.setVisibility(View.VISIBLE);
		titleText.setText(getResources().getString(R.string.verify_code_input));

		phone = getIntent().getStringExtra("tel");
		type = getIntent().getIntExtra("type", 0);

		if (!TextUtils.isEmpty(phone))
		{
			phoneText.setText(phone);
		}

		// 检测验证码
		codeInput.addTextChangedListener(textWatcher);

		// 启动倒计时线程
		countdownThread = new Thread(new CountdownRunnable(this));
		// The thread runs CountdownRunnable with this activity; onDestroy interrupts it when the
		// screen closes.
		countdownThread.start();

		// Resend stays disabled while the countdown runs.
		sendCodeButton.setEnabled(false);

		// 显示键盘
		Timer timer = new Timer();
		// Runs ShowKeyboardTask once, after 888 ms, on the Timer's background thread.
		timer.schedule(new ShowKeyboardTask(this), 888);
		// 禁用提交按钮
		submitButton.setEnabled(false);

		// 请求读取短信权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			// From API 23 READ_SMS is a runtime permission: if it is not yet granted, the receiver
			// is registered only after onRequestPermissionsResult reports a grant. Below API 23 it
			// is registered at once.
			int readSmsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS);
			if (readSmsPermission != PackageManager.PERMISSION_GRANTED)
			{
				// 请求读取短信权限
				ActivityCompat.requestPermissions(this, new String[]
				{ Manifest.permission.READ_SMS }, permissionRequestCode);
			}
			else
			{
				registerSmsReceiver();
			}
		}
		else
		{
			registerSmsReceiver();
		}
	}

	/**
	 * 注册短信读取广播
	 */
	private void registerSmsReceiver()
	{
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// The highest priority places this receiver among the first to get the SMS_RECEIVED
		// broadcast.
		filter.setPriority(Integer.MAX_VALUE);
		smsReceiver = new SmsReceiver();
		registerReceiver(smsReceiver, filter);
		// The listener is set after registration, and codes arrive through onCodeReceived.
		smsReceiver.setListener(Activity_Message.this);
	}

	/**
	 * 发送验证码
	 */
	private void sendVerifyCode()
	{
		RequestParams params = new RequestParams(ApiEndpoints.sendCodeUrl);
		params.addBodyParameter("mobile", phone);
		org.xutils.x.http().post(params, new SendCodeCallback(this));
	}

	/**
	 * 验证验证码
	 */
	private void verifyCode()
	{
		RequestParams params = new RequestParams(ApiEndpoints.checkCodeUrl);
		params.addBodyParameter("username", phone);
		params.addBodyParameter("verifycode", codeInput.getText().toString());
		// Runs asynchronously; the click handler has already shown the loading dialog.
		org.xutils.x.http().post(params, new VerifyCodeCallback(this));
	}

	/**
	 * 修改手机号：验证通过后提交新手机号
	 */
	final void submitNewPhone()
	{
		RequestParams params = new RequestParams(ApiEndpoints.editUserUrl);
		// Every profile field comes from app.user, so app.user must be set. Only "mobile" carries
		// the new phone, and the stored password is sent MD5-hashed under both password keys.
		params.addBodyParameter("username", app.user.getUsername());
		params.addBodyParameter("session_id", app.user.getSessionid());
		params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
		params.addBodyParameter("newpassword", Md5Utils.md5(app.user.getPwd()));
		params.addBodyParameter("nickname", app.user.getNickname());
		params.addBodyParameter("headpic", app.user.getHeadpic());
		params.addBodyParameter("agegroup", app.user.getAgegroup());
		params.addBodyParameter("gender", app.user.getGender());
		params.addBodyParameter("mobile", phone);
		org.xutils.x.http().post(params, new PhoneChangeCallback(this));
	}

	/**
	 * 显示加载图标
	 */
	private void showLoading()
	{
		submitButton.setText("");
		loadingDialog.show();
		loadingIcon.startAnimation(animation);
		loadingIcon.setVisibility(View.VISIBLE);
	}

	@Event(value =
	{ R.id.back_image, R.id.btn_next, R.id.resend_code_text }, type = View.OnClickListener.class)
	private void onClickMethod(View view)
	{
		switch (view.getId())
		{
		case R.id.back_image:
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			onBackPressed();
			break;
		// 下一步，提交验证码
		case R.id.btn_next:
			// Loading is shown before the request so the dialog covers the wait.
			showLoading();
			verifyCode();
			break;
		// 重新发送验证码
		case R.id.resend_code_text:
			sendVerifyCode();
			// Resend is disabled right after the request is posted, so it cannot be tapped again
			// at once.
			sendCodeButton.setEnabled(false);
			canResend = true;
			break;
		}
	}

	public void hideLoading()
	{
		submitButton.setText(getResources().getString(R.string.next_step));
		loadingDialog.dismiss();
		loadingIcon.clearAnimation();
		loadingIcon.setVisibility(View.GONE);
	}

	/**
	 * 读取到短信验证码的回调
	 */
	@Override
	public void onCodeReceived(String code)
	{
		// Empty or null codes are ignored. A code fills the input and the cursor moves to its end,
		// which also fires the code watcher.
		if (!TextUtils.isEmpty(code))
		{
			codeInput.setText(code);
			codeInput.setSelection(code.length());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 注入控件
		org.xutils.x.view().inject(this);
		context = this;

		MyApplication.addMainActivity(this);

		app = (MyApplication) getApplicationContext();
		initViews();
		initDialog();
	}

	@Override
	protected void onDestroy()
	{
		MyApplication.removeMainActivity(this);
		if (smsReceiver != null)
		{
			unregisterReceiver(smsReceiver);
		}
		// 结束倒计时
		if (countdownThread != null)
		{
			// Within this class, interrupt is the only stop signal the countdown thread gets.
			countdownThread.interrupt();
		}
		super.onDestroy();
	}

	/**
	 * 读取短信权限请求码
	 */
	public final int permissionRequestCode = 2;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		switch (requestCode)
		{
		// The case label compiles because permissionRequestCode is a final int set from a
		// constant, which makes it a compile-time constant. A grant registers the receiver; after
		// a denial the code must be typed by hand.
		case permissionRequestCode:
			// 成功，注册短信广播
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				registerSmsReceiver();
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}

}
