/*
 * On each ACTION_DOWN it tests the touch point against the on-window bounds of the focused view
 * and hides the soft keyboard when the touch falls outside an EditText, then dispatches as usual.
 * Other actions go to the window first and fall back to onTouchEvent if the window does not
 * consume them. The keyboard also starts hidden.
 */
package marketplace.selberex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 点击编辑框外隐藏键盘
 * 
 */
public class HideKeyboardActivity extends Activity {

	/**
	 * Returns false when focus is null or not an EditText, so only an EditText's keyboard gets
	 * hidden. The bounds test is strict: for an EditText at left 100 with width 200, a touch at x
	 * = 100 or x = 300 counts as outside.
	 */
	public boolean isOutsideEditText(View view, MotionEvent event) {
		boolean outside = false;
		if (view != null && (view instanceof EditText)) {
			int[] location = { 0, 0 };
			view.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			if (!(event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom)) {
				outside = true;
			}
		}
		return outside;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean ret = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (isOutsideEditText(view, event)) {
				InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (manager != null && view != null)
					manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			ret = super.dispatchTouchEvent(event);
		} else {
			// The window gets the event first, and onTouchEvent is used only when nothing in the
			// window handled it.
			if (getWindow().superDispatchTouchEvent(event)) {
				ret = true;
			} else {
				ret = onTouchEvent(event);
			}
		}
		return ret;
	}

	/**
	 * 启动时隐藏输入法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	}
}
