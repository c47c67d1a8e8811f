/*
 * Screen for setting a gesture password. The lock-pattern view reports gestures to a
 * GestureInputListener built with this activity, and a small preview view shows the pattern. The
 * clear button resets both views, the hint and the set flag. finishWithResult shows a saved toast,
 * returns result code 88 and leaves the screen.
 */
package app.selberex.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import marketplace.selberex.R;
import yzh.cd.selberex.util.ScreenUtils;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.GesturesSView;
import app.selberex.views.ItemSelectListener;
import app.selberex.views.MyView;

/**
 * 设置手势密码
 */
public class Activity_Safe_Gestures_Setting extends Activity implements
		View.OnClickListener {
	
	/** 返回 */
	private View backButton;
	/** 手势底部标示 */
	GesturesSView gesturesView;
	/** 设置提示 */
	TextView hintText;
	/** 清除 */
	TextView clearButton;
	/** 手势密码 */
	private MyView lockView;
	/** 是否设置 */
	boolean gestureSet;
	/** 设置 */
	ItemSelectListener gestureListener = new GestureInputListener(this);
	/**
	 * phone comes from the "phone" intent extra.
	 */
	String phone, gesture;
	Context context;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_password_settings);
		context = this;
		initViews();
	}

	/**
	 * 初始化布局视图
	 */
	private void initViews() {
		phone = getIntent().getStringExtra("phone");
		backButton = findViewById(R.id.backLayout);
		hintText = (TextView) findViewById(R.id.gesture_hint);
		clearButton = (TextView) findViewById(R.id.clear_gesture_button);
		lockView = (MyView) findViewById(R.id.secureCardSettingView);
		gesturesView = (GesturesSView) findViewById(R.id.gesture_picture);
		ViewGroup.LayoutParams layoutParams = gesturesView.getLayoutParams();
		int[] size = ScreenUtils.getScreenSize(this);
		// The preview is square at a seventh of the screen width, so a 1080-pixel-wide screen
		// gives 154 pixels.
		layoutParams.width = size[0] / 7;
		layoutParams.height = size[0] / 7;
		gesturesView.setLayoutParams(layoutParams);
		lockView.setListener(gestureListener);
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
	}

	/**
	 * 操作完成返回
	 */
	protected void finishWithResult() {
		ToastUtils.showCustomToast(context, getResources().getString(R.string.securitySaved), 50);
		// Result code 88 lets the calling screen tell a saved gesture apart from a plain back
		// press.
		setResult(88);
		onBackPressed();
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			onBackPressed();
		} else if (view == clearButton) {
			// Clearing puts the screen back in its first-entry state: no pattern, the default hint
			// colour and text, and the clear button hidden again.
			gestureSet = false;
			gesturesView.setChecked("");
			lockView.reset();
			hintText.setTextColor(ContextCompat.getColor(context,R.color.unselectTextColor));
			hintText.setText(getResources().getString(R.string.setGestureHint));
			clearButton.setVisibility(View.INVISIBLE);
		}
	}
}
