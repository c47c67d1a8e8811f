/*
 * Base activity that swaps a fixed list of fragments inside one container and hides the soft
 * keyboard when a touch lands outside the focused text field. onCreate locks portrait and obtains
 * the fragment manager. Subclasses must therefore call setFragments only after super.onCreate,
 * because showFragment uses that manager. setFragments shows index 0. Each later showFragment adds
 * or reveals the chosen fragment and hides the one tracked by currentIndex.
 */
package marketplace.selberex;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

/**
 * Activity,支持Fragment切换
 */
public class FragmentSwitchActivity extends FragmentActivity {
	private int containerId;
	private FragmentManager fragmentManager;
	/**
	 * -1 means no fragment has been shown yet.
	 */
	private int currentIndex = -1;
	private List<Fragment> fragments;

	protected void setFragments(List<Fragment> fragments, int containerId) {
		this.fragments = fragments;
		this.containerId = containerId;
		showFragment(0);
	}
/**
 * True only when the view is an EditText and the touch lies outside its rectangle in the window.
 * The strict comparisons count a touch on an edge as outside: left 10 and width 100 give right
 * 110, so x 110 is outside.
 */
public  boolean isTouchOutsideEdit(View  view,MotionEvent event){
	boolean isOutsideEdit=false;
	if (view != null && view instanceof EditText) {  
			int [] l = {0,0};  
			View editview=view;
			editview.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + editview.getHeight(), right = left  
					+ editview.getWidth();  
			if (!(event.getX() > left && event.getX() < right  
					&& event.getY() > top && event.getY() < bottom)) {  
				isOutsideEdit=true;
			} 
		} 
	return isOutsideEdit;
}
	protected void showFragment(int showIndex) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Fragments are tagged with their class name, so each fragment in the list must be of a
		// distinct class; otherwise a later one would be found under an earlier one's tag.
		Fragment showFrgment = fragmentManager.findFragmentByTag(fragments.get(showIndex).getClass().getName());
		if (showFrgment == null) {
			showFrgment = fragments.get(showIndex);
			transaction.add(containerId, showFrgment, showFrgment.getClass().getName());
		} else {
			transaction.show(showFrgment);
		}
		// currentIndex is -1 until the first call, so this step is skipped the first time, and when
		// the shown fragment is the current one.
		if (currentIndex != -1 && currentIndex != showIndex)
			transaction.hide(fragments.get(currentIndex));
		currentIndex = showIndex;
		transaction.commit();
	}
	 public boolean dispatchTouchEvent(MotionEvent ev) {  
	        boolean ret = false;  
	        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//点击界面，键盘消失  
	        	 View v = getCurrentFocus();  
	             if (isTouchOutsideEdit(v,ev)) {
	                 InputMethodManager imm = (InputMethodManager) getSystemService(  
	                         Context.INPUT_METHOD_SERVICE);
	                 if (imm != null)
	                     imm.hideSoftInputFromWindow(  
	                		 v.getWindowToken(),0);
	             }
	             ret = super.dispatchTouchEvent(ev);  
	        } else {  
	            // For events other than ACTION_DOWN this does what Activity.dispatchTouchEvent
	            // does: the window gets the event first, and onTouchEvent runs only if the window
	            // did not consume it.
	            ret = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);  
	        }  
	        return ret;  
	    } 


	protected void onCreate(Bundle savedInstanceState) {
		
		 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		super.onCreate(savedInstanceState);
		fragmentManager = getSupportFragmentManager();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

	}
}
