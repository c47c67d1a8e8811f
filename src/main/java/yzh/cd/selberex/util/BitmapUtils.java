/*
 * Crops a bitmap to its centred square and masks that square to a circle, giving a new bitmap.
 */
package yzh.cd.selberex.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 图片工具类
 */
public class BitmapUtils
{

	/**
	 * 裁剪出图片中间的正方形，返回圆形的副本（头像用）
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap)
	{
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// These offsets centre the square: a 200x120 bitmap gives size 120, left 40 and top 0.
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawOval(new RectF(0, 0, size, size), paint);
		// SRC_IN keeps only the source pixels inside the oval already drawn, so the corners stay
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		return output;
	}

}
