/*
 * Draws a centred row of count grey dots and a slightly smaller coloured dot that slides between
 * them as a pager reports its position and fractional offset. setPositionOffset stores both values
 * and redraws, while onSizeChanged fixes where the row starts and its vertical centre.
 */
package app.selberex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PagerIndicator extends View {
    private Paint dotPaint, selectedPaint;
    private int count = 1, startX, centerY;
    private int position, dotRadius = 10;
    private float positionOffset;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        dotPaint = new Paint();
        dotPaint.setColor(Color.parseColor("#50000000"));
        dotPaint.setAntiAlias(true);
        selectedPaint= new Paint();
        selectedPaint.setColor(Color.rgb(247,76,49));
        selectedPaint.setAntiAlias(true);
    }

    public void setPositionOffset(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < count; ++i) {
            canvas.drawCircle(startX + i * 4 * dotRadius, centerY, dotRadius, dotPaint);
        }
        // Dot centres are 4·dotRadius apart, so position 1 with offset 0.5 puts the marker at
        // startX + 6·dotRadius, halfway between the second and third dots. Its radius is one pixel
        // smaller than the grey dots'.
        canvas.drawCircle(startX + (position + positionOffset) * 4 * dotRadius, centerY,
                dotRadius - 1, selectedPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Computed only here, so count or radius changes made after sizing do not move the row
        // until the next size change. With w 400, count 3, radius 10: startX 160, centres 160,
        // 200, 240.
        startX = w / 2 - dotRadius * 2 * (count - 1);
        centerY = h / 2;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDes(float des) {
        // The radius is five times des, truncated: des 3 gives 15, and des 2.1 gives 10.
        dotRadius = (int) (10.0 * (des / 2.0));
        invalidate();
    }
}
