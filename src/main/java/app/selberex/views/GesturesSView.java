/*
 * Draws a small 3x3 grid of grey dots and fills in blue the dots named by the digits of a string.
 * Digits map in row-major order: 1–3 are the top row, 4–6 the middle row and 7–9 the bottom row.
 * setChecked stores the digits and triggers a redraw, and onDraw sizes the grid from the current
 * view height.
 */
package app.selberex.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GesturesSView extends View {

    private Paint paint;
    int dotRadius = 5;
    int offsetX = 0;
    int offsetY = 0;
    int cellSize = 10;
    /**
     * Keeps the digit order from setChecked. A repeated digit just redraws the same dot.
     */
    List<Integer> checkeds = new ArrayList<Integer>();

    public GesturesSView(Context context) {
        super(context);
        initPaint();
    }

    public GesturesSView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public GesturesSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        // The integer division 5/2 makes this height minus 2.
        int height = this.getHeight() - dotRadius / 2;
        cellSize = height / 4;
        // Centers the grid, with dot centers spaced cellSize plus 2*dotRadius apart. Example: a
        // 100x82 view gives height 80, cellSize 20, ox 20 and oy 10. The dots then sit at x 20,
        // 50, 80 and y 15, 45, 75.
        int ox = width / 2 - cellSize - dotRadius * 2;
        int oy = height / 2 - cellSize - dotRadius * 2;

        canvas.drawColor(Color.parseColor("#FFFFFF"));
        paint.setColor(Color.parseColor("#D5DBE8"));

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Grid dots use radius dotRadius-1, so the checked dots drawn later at full radius
                // cover them.
                canvas.drawCircle(ox + (dotRadius * 2 + cellSize) * i,
                        oy + (dotRadius * 2 + cellSize) * j + dotRadius, dotRadius - 1, paint);
            }
        }
        if (checkeds != null && checkeds.size() > 0) {
            paint.setColor(Color.parseColor("#359DF5"));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            for (int i = 0; i < checkeds.size(); i++) {
                // The row comes from the digit range, and the column is the digit minus the row's
                // base minus 1. For example, 5 gives row 1 and column 1, the center dot.
                if (checkeds.get(i) <= 3)
                    canvas.drawCircle(ox + (dotRadius * 2 + cellSize) * (checkeds.get(i) - 1), oy + dotRadius, dotRadius, paint);
                else if (checkeds.get(i) <= 6 && checkeds.get(i) > 3)
                    canvas.drawCircle(ox + (dotRadius * 2 + cellSize) * (checkeds.get(i) - 3 - 1), oy + (dotRadius * 2 + cellSize) * 1 + dotRadius, dotRadius,
                            paint);
                else if (checkeds.get(i) > 6)
                    canvas.drawCircle(ox + (dotRadius * 2 + cellSize) * (checkeds.get(i) - 6 - 1), oy + (dotRadius * 2 + cellSize) * 2 + dotRadius, dotRadius,
                            paint);
            }
        }

    }

    public void setChecked(String num) {
        checkeds.clear();
        for (int i = 0; i < num.length(); i++) {
            // Each character must be a digit, or Integer.parseInt throws NumberFormatException. An
            // empty string clears every highlight.
            checkeds.add(Integer.parseInt(num.charAt(i) + ""));
        }
        invalidate();
    }

}
