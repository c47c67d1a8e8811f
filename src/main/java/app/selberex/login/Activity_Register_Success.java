/*
 * Registration success screen that offers gesture setup or a move to the menu. The phone from the
 * "phone" extra is passed on to the gesture setup screen, which is started for result with request
 * code 77; result code 88 hides the arrow and shows the status text. Back needs two presses within
 * 2000 ms to exit.
 */
package app.selberex.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import marketplace.selberex.Activity_Menu;
import marketplace.selberex.R;
import yzh.cd.selberex.util.ToastUtils;

/**
 * 注册成功界面
 * 
 */
@ContentView(R.layout.activity_register_success)
public class Activity_Register_Success extends Activity implements View.OnClickListener
{
	@ViewInject(R.id.safe_gesture_container)
	private View gestureSetupButton;
	@ViewInject(R.id.go_to_enterprise_button)
	private View homeButton;
	@ViewInject(R.id.gesture_status_text)
	private TextView gestureStatusText;
	@ViewInject(R.id.arrow_go_icon)
	private View gestureHintView;

	private Context context;

	private String phone;

	private long lastBackPressTime = 0;

	private void initViews()
	{
		phone = getIntent().getStringExtra("phone");

		// onClick routes clicks by comparing view identity, so both views must be injected before
		// this line.
		gestureSetupButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Both request code 77 and result code 88 must match; any other result leaves the views
		// unchanged.
		if (requestCode == 77 && resultCode == 88)
		{
			// 隐藏设置手势的图标
			gestureHintView.setVisibility(View.GONE);
			gestureStatusText.setVisibility(View.VISIBLE);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed()
	{
		long crntTime = System.currentTimeMillis();
		// For example, presses at 1000 and 2500 exit, while presses at 1000 and 3500 only show the
		// toast again.
		if (crntTime - lastBackPressTime > 2000)
		{
			lastBackPressTime = crntTime;
			ToastUtils.showToast(getApplicationContext(), "再按一次退出程序", 1);
		}
		else
		{
			finish();
		}
	}

	@Override
	public void onClick(View v)
	{
		// 前往设置手势
		if (v == gestureSetupButton)
		{
			Intent intent = new Intent(context, Activity_Safe_Gestures_Setting.class);
			intent.putExtra("phone", phone);
			startActivityForResult(intent, 77);
		}
		// 前往菜单界面
		else if (v == homeButton)
		{
			Intent intent = new Intent(context, Activity_Menu.class);
			startActivity(intent);
			// Finishing takes this screen off the back stack once the menu opens.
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

		initViews();
	}
}
