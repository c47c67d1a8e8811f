/*
 * Returns the display density factor from the context's resources; at density 2.0 one dp spans two
 * pixels.
 */
package yzh.cd.selberex.util;

import android.content.Context;

/**
 * 度量像素单位放缩工具类
 */
public class DisplayUtils
{

	/**
	 * 获取屏幕密度
	 */
	public static float getDensity(Context context)
	{
		return context.getResources().getDisplayMetrics().density;
	}

}
