/*
 * Renders any Drawable onto a new ARGB_8888 bitmap at the drawable's intrinsic size.
 */
package yzh.cd.selberex.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Drawable工具类
 */
public class DrawableUtils
{

	/**
	 * 把任意Drawable画到一张新的Bitmap上
	 */
	public static Bitmap drawableToBitmap(Drawable drawable)
	{
		// Drawables without a size report -1; clamping to 1 stops createBitmap from rejecting zero
		// or negative sizes.
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

}
