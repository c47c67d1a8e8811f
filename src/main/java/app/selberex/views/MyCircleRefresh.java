/*
 * Draws a refresh indicator as a stroked arc. Sweep values from 0 to 100 grow the arc up to 330
 * degrees. Values above 100 rotate the full 330-degree arc by 3.5 degrees per unit. The view's
 * alpha follows sweep/100, and setDes scales the arc box and stroke from a design width of 2.
 */
package app.selberex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MyCircleRefresh extends View {
	
	private Paint paint;
	
	private int sweepAngle = 0;
	
	private float scale = 1.0f;
	private float designWidth = 2.0f;
	
	

	public MyCircleRefresh(Context context ,AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	
	private void initPaint(){
		paint = new Paint();
		paint.setColor(Color.parseColor("#6D7885"));
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		RectF rectF = new RectF(scale*2, scale*2, scale*34,  scale*34);
		// Integer arithmetic: a sweep of 50 gives 330*50/100 = 165 degrees.
		float sweep = sweepAngle>100?330:(330*sweepAngle/100);
		if(sweepAngle>=100){
			// Example: a sweep of 120 starts the arc at -90 + 70 = -20 degrees.
			canvas.drawArc(rectF, -90+((sweepAngle-100)*3.5f), 330, false, paint);
		}else{
			canvas.drawArc(rectF, -90, sweep, false, paint);
		}
		float alpha = sweepAngle*1.0f/100;
		setAlpha(alpha);
	}
	
	
	public void setDes(float width){
		// Example: a width of 3 gives scale 1.5, a box from 3 to 51 and a stroke width of 6.
		this.scale = width/designWidth;
		paint.setStrokeWidth(4*scale);
		invalidate();
	}
	
	
	
	public void setSweep(int sweep){
		this.sweepAngle = sweep;
		invalidate();
	}
	
	
	
}
