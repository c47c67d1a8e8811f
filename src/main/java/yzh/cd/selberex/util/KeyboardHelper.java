/*
 * Keeps one lazily created helper around the input method service, offering calls to toggle or
 * hide the soft keyboard. Creating the instance toggles the keyboard once, so the first
 * getInstance call also changes keyboard visibility.
 */
package yzh.cd.selberex.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardHelper {
	
	public static KeyboardHelper instance;
	private Context context;
	private InputMethodManager inputManager;
	
	private KeyboardHelper(Context context){
		// Holds the application context rather than the caller's.
		this.context = context.getApplicationContext();
		inputManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		toggleKeyboard();
	}
	
	public static KeyboardHelper getInstance(Context context){
		if(instance == null){
			instance = new KeyboardHelper(context);
		}
		return instance;
	}
	
	//切换键盘显示与否状态
	public void toggleKeyboard(){
		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	
	//关闭当前键盘
	public void hideKeyboard(EditText editText){
		// Hides only while the input method is active, using the EditText's window token.
		if(inputManager.isActive()){
			inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}
}
