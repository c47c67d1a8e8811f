/*
 * Draws items spaced itemHeight apart around the vertical center, with currentItem between two
 * divider lines, shifted by scrollOffset during a drag. Each half item dragged moves currentItem
 * one step and notifies listeners. Release snaps the offset to 0 without animation. Preferred
 * height is visibleItems rows.
 */
package yzh.cd.businesscomment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：当前项在中间两条线之间，上下拖动换项，松手停在最近的一项
 */
public class WheelView extends View {
    private ArrayWheelAdapter<?> adapter;
    /**
     * Sets both the preferred height and the number of rows drawn.
     */
    private int visibleItems = 5;
    private int currentItem = 0;
    /** 拖动中当前项离中间的位移，向下为正，不超过半个条目 */
    private float scrollOffset;
    private float lastY;
    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed at 40dp, converted to whole pixels.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(2);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    /** 不在数据范围内的 index 不理会 */
    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount())
            return;
        // A direct jump clears any drag offset and gives one callback, not one per step.
        scrollOffset = 0;
        changeItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    private void changeItem(int index) {
        // The same index gives no callback.
        if (index == currentItem)
            return;
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : listeners)
            listener.onWheelChanged(this, old, index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred height is rows times itemHeight, for example 5 × 40dp = 200dp; resolveSize may
        // lower it to fit the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
        if (adapter == null)
            return;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Draws one extra row beyond each side so partly scrolled edge items appear. For example,
        // 5 visible items run i from -3 to 3.
        for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount())
                continue;
            float y = center + i * itemHeight + scrollOffset;
            // 中间一项最深，越往外越淡
            float fade = Math.min(1, Math.abs(y - center) / Math.max(center, 1));
            textPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#888888"));
            textPaint.setAlpha((int) (255 * (1 - 0.7f * fade)));
            // Shifting by half of ascent plus descent centers the text vertically on y.
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null)
            return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // 拖过半个条目就换成相邻一项
                while (scrollOffset > itemHeight / 2f && currentItem > 0) {
                    scrollOffset -= itemHeight;
                    changeItem(currentItem - 1);
                }
                while (scrollOffset < -itemHeight / 2f && currentItem < adapter.getItemsCount() - 1) {
                    scrollOffset += itemHeight;
                    changeItem(currentItem + 1);
                }
                scrollOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, scrollOffset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                break;
        }
        // Consumes every event while an adapter is set.
        return true;
    }
}
