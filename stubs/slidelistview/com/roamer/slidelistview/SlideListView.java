/*
 * Stand-in for the third-party SlideListView library (com.roamer.slidelistview), which no registry
 * serves: its list view, written from the app's callers (GoodsFragment, NoticeFragment), and its
 * slide mode enum SlideMode, written from GoodsListAdapter and NoticeAdapter.
 */
package com.roamer.slidelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * 行可左滑的 ListView：横向左滑超过背面一半宽度松手，行就停在打开状态露出右侧背面；
 * 再滑回去、或点别处，就关上。没有滑动的点击照常到 OnItemClickListener 和行里的控件。
 */
public class SlideListView extends ListView {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float downOffset;
    private Row touchRow;
    private Row openRow;
    private boolean sliding;
    /** 这次按下只是关上打开的行，整个手势不再往下传 */
    private boolean closing;

    /**
     * 行的滑动方式。RIGHT：向左滑出右侧的背面
     */
    public enum SlideMode {
        /**
         * Only RIGHT exists in this stub, so no row can slide out a left back view, although the
         * adapter still declares getLeftBackViewId. The library's own enum has further modes.
         */
        RIGHT
    }

    public SlideListView(Context context) {
        this(context, null);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 行被回收（滚出去、数据刷新）时合上
        setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                if (view instanceof Row)
                    ((Row) view).slideTo(0);
                if (view == openRow)
                    openRow = null;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            sliding = false;
            int position = pointToPosition((int) downX, (int) downY);
            View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            touchRow = child instanceof Row && ((Row) child).back != null ? (Row) child : null;
            closing = openRow != null && (touchRow != openRow || downX < openRow.getRight() - openRow.back.getWidth());
            if (closing) {
                openRow.slideTo(0);
                openRow = null;
            }
            downOffset = touchRow == null ? 0 : touchRow.front.getTranslationX();
        }
        if (closing)
            return true;
        return super.dispatchTouchEvent(ev);
    }

    /** 横向移动超过 touchSlop 且比纵向多，就开始滑这一行 */
    private boolean startSlide(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (touchRow == null || Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(ev.getY() - downY))
            return false;
        sliding = true;
        touchRow.back.setVisibility(View.VISIBLE);
        getParent().requestDisallowInterceptTouchEvent(true);
        // 列表自己的按下、点击状态取消
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !sliding && startSlide(ev))
            return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!sliding && !(ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSlide(ev)))
            return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                touchRow.slideTo(downOffset + ev.getX() - downX);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                boolean open = -touchRow.front.getTranslationX() > touchRow.back.getWidth() / 2f;
                touchRow.slideTo(open ? -touchRow.back.getWidth() : 0);
                openRow = open ? touchRow : null;
                break;
        }
        return true;
    }

    /**
     * 一行：背面靠右放在下面，正面盖在上面，正面向左平移露出背面
     */
    static class Row extends FrameLayout {
        View front;
        View back;

        Row(Context context) {
            super(context);
            // 行里的按钮不抢焦点，整行点击照常到 OnItemClickListener
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void setBack(View view) {
            back = view;
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.RIGHT;
            params.height = LayoutParams.MATCH_PARENT;
            view.setVisibility(View.INVISIBLE);
            addView(view, params);
        }

        void setFront(View view) {
            front = view;
            addView(view);
        }

        /** 正面移到 x（-背面宽度 .. 0） */
        void slideTo(float x) {
            if (back == null)
                return;
            x = Math.max(-back.getWidth(), Math.min(0, x));
            front.setTranslationX(x);
            back.setVisibility(x == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
