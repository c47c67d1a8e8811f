/*
 * Returns the default display's size in pixels as a two-element array, width first, read through
 * the activity's window manager.
 */
package yzh.cd.selberex.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具类
 */
public class ScreenUtils
{

	/**
	 * 获取屏幕宽高（像素），{宽, 高}
	 */
	public static int[] getScreenSize(Activity activity)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

}
