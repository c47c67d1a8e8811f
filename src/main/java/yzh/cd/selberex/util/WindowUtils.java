/*
 * Dims or restores an activity by changing its window alpha; the edited params take effect only
 * when they are passed back through setAttributes.
 */
package yzh.cd.selberex.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 窗口透明度工具类：弹出底部菜单时变暗，关闭时恢复
 */
public class WindowUtils
{

	/**
	 * 设置Activity窗口的透明度，0.5变暗，1恢复
	 */
	public static void setBackgroundAlpha(Activity activity, float alpha)
	{
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = alpha;
		activity.getWindow().setAttributes(params);
	}

}
