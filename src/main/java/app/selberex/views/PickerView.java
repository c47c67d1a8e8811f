/*
 * A vertical wheel picker over a list of strings. The chosen entry stays at a fixed middle index,
 * and scrolling rotates the list itself. Touch moves add to scrollOffset; each time the offset
 * passes half a step, the list rotates by one and the offset is pulled back by a full step, so
 * drawing always starts from selectedIndex. On release, any leftover offset is handed to a
 * ScrollTimerTask run every 10 ms on the timer with the handler. Text size and alpha fall off with
 * distance from the centre, and two lines frame the middle slot.
 */
package app.selberex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import marketplace.selberex.R;

public class PickerView extends View {
    private PickListener listener;
    private List<String> items;
    private Timer timer;
    private int selectedIndex;
    private Paint paint;
    private int viewHeight, viewWidth;
    private float maxTextSize = 30, minTextSize = 20;
    private float maxAlpha = 255, minAlpha = 100;
    private float lastTouchY;
    float scrollOffset = 0f;
    private boolean measured = false;
    ScrollTimerTask scrollTask;
    Handler handler = new ScrollHandler(this);
    private float textScale = 1;

    public PickerView(Context context) {
        super(context);
        initView();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Returns 1 − (x/a)², clamped at 0: 1 at the centre, falling to 0 at distance a. With height
     * 700, a is 175, so a neighbour at 165 gives about 0.111, and anything past 175 gives 0.
     */
    private float computeScale(float a, float x) {
        float scale = (float) (1 - Math.pow((x / a), 2));
        return scale < 0 ? 0 : scale;
    }

    final void notifySelected() {
        if (listener != null) listener.onPicked(items.get(selectedIndex));
    }

    private void drawContent(Canvas canvas) {
        float sw = getWidth();
        int sh = getHeight();
        float scale = computeScale(viewHeight / 4f, scrollOffset);
        // With height 700 the sizes are 100 and 50, so the centre item is drawn at size 100 with
        // alpha 255, while a scale of 0.111 gives size 55.6 and alpha 117.
        float textSize = scale * (maxTextSize - minTextSize) + minTextSize;
        paint.setTextSize(textSize);
        paint.setColor(getResources().getColor(android.R.color.black));
        paint.setAlpha((int) (scale * (maxAlpha - minAlpha) + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Shifting by the midpoint of the font's top and bottom centres the glyphs on y instead of
        // resting them on it.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        paint.setColor(getResources().getColor(R.color.text_color_dark));
        // The frame lines sit half the largest text size plus 10·textScale above and below the
        // middle.
        canvas.drawLine(0, sh / 2 - maxTextSize / 2f - 10 * textScale, sw, sh / 2 - maxTextSize / 2f - 10 * textScale, paint);
        canvas.drawLine(0, sh / 2 + maxTextSize / 2f + 10 * textScale, sw, sh / 2 + maxTextSize / 2f + 10 * textScale, paint);
        paint.setColor(getResources().getColor(android.R.color.black));
        paint.setAlpha((int) (scale * (maxAlpha - minAlpha) + minAlpha));
        canvas.drawText(items.get(selectedIndex), x, baseline, paint);
        // Items before selectedIndex are drawn above it and those after it below, so both loops
        // stop at the list ends and nothing wraps around on screen.
        for (int i = 1; selectedIndex - i >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i = 1; selectedIndex + i < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    private void drawItem(Canvas canvas, int index, int direction) {
        // Items are 3.3 minimum text sizes apart. Through direction, a downward drag brings the
        // items above closer to the centre and pushes those below away.
        float itemPosition = 3.3f * minTextSize * index + direction * scrollOffset;
        float scale = computeScale(viewHeight / 4f, itemPosition);
        float textSize = scale * (maxTextSize - minTextSize) + minTextSize;
        paint.setTextSize(textSize - 2);
        paint.setAlpha((int) (scale * (maxAlpha - minAlpha) + minAlpha));
        float y = (float) (itemPosition * direction + viewHeight / 2.0);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + direction * index), (float) (viewWidth / 2.0), baseline, paint);
    }

    private void handleDown(MotionEvent event) {
        // A new touch stops any running glide, so the drag continues from the finger.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    /**
     * Moves the first entry to the end, so every other entry slides one index earlier and the one
     * just below the middle becomes selected.
     */
    private void rotateDown() {
        String last = items.get(0);
        items.remove(0);
        items.add(last);
    }

    private void handleMove(MotionEvent event) {
        scrollOffset += (event.getY() - lastTouchY);
        // Half a step is 1.65·minTextSize. With minTextSize 50, an offset of 90 rotates the list
        // and leaves −75, which keeps the drawing continuous.
        if (scrollOffset > 3.3f * minTextSize / 2) {
            rotateUp();
            scrollOffset -= 3.3f * minTextSize;
        } else if (scrollOffset < -3.3f * minTextSize / 2) {
            rotateDown();
            scrollOffset += 3.3f * minTextSize;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    /**
     * Moves the last entry to the front, the mirror of rotateDown, so the entry just above the
     * middle becomes selected.
     */
    private void rotateUp() {
        String first = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, first);
    }

    private void handleUp(MotionEvent event) {
        // A near-zero offset snaps to rest without starting the task.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
        } else {
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
            scrollTask = new ScrollTimerTask(this, handler);
            timer.schedule(scrollTask, 0, 10);
        }
    }

    private void initView() {
        timer = new Timer();
        items = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onMeasure has set the sizes.
        if (measured) {
            drawContent(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Text sizes follow the measured height: 700 gives a maximum of 100 and a minimum of 50.
        maxTextSize = viewHeight / 7f;
        minTextSize = maxTextSize / 2f;
        measured = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps MOVE and UP events coming after DOWN.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
                handleUp(event);
                break;
        }
        return true;
    }

    /**
     * The timer's thread is released while the view is off screen and made again when it is back.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initView already made a timer, so a new one is only built when the view is reattached
        // after onDetachedFromWindow dropped the old one.
        if (timer == null)
            timer = new Timer();
    }

    @Override
    protected void onDetachedFromWindow() {
        timer.cancel();
        timer = null;
        super.onDetachedFromWindow();
    }

    /**
     * The list is kept, not copied, and later rotations reorder it in place. It must hold at least
     * one entry before drawing, since drawContent reads items at selectedIndex. The middle index
     * is 2 for five entries.
     */
    public void setData(List<String> items) {
        this.items = items;
        selectedIndex = items.size() / 2;
        invalidate();
    }

    public void setDes(float des) {
        // des 2 gives textScale 1, which is a 10-pixel gap beyond half the largest text size for
        // each frame line.
        textScale = 2 / des;
        invalidate();
    }

    public void setOnSelectListener(PickListener pickListener) {
        listener = pickListener;
    }

    /**
     * Rotates the list so the chosen entry lands at the middle index. With five entries and
     * selected 4, d is −2, so two rotateDown calls turn a,b,c,d,e into c,d,e,a,b, putting e at
     * index 2.
     */
    public void setSelected(int selected) {
        selectedIndex = selected;
        int d = items.size() / 2 - selectedIndex;
        if (d < 0) {
            for (int i = 0; i < -d; i++) {
                rotateDown();
                selectedIndex--;
            }
        } else if (d > 0) {
            for (int i = 0; i < d; i++) {
                rotateUp();
                selectedIndex++;
            }
        }
        invalidate();
    }

    public void setSelected(String item) {
        // Only the first equal entry is used; if nothing matches, the selection is left unchanged.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(item)) {
                setSelected(i);
                break;
            }
        }
    }
}
