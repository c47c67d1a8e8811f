/*
 * A ViewPager that takes every touch sequence for itself and decides in onTouchEvent whether it is
 * a swipe or a tap. While a gesture is mostly horizontal it keeps the parent from intercepting. A
 * release at the exact press point is reported to the ActionCallback as a single touch, and
 * anything else goes to the normal ViewPager handling.
 */
package app.selberex.views;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {
	PointF downPoint = new PointF();
	PointF movePoint = new PointF();
    ActionCallback singleTouchListener;
	
	public ChildViewPager(Context context) {
		super(context);
	}
	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    /**
     * Does nothing when no listener has been set.
     */
    public void performSingleTouch(){
        if(singleTouchListener != null) singleTouchListener.onDone();
    }

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning true routes every sequence to onTouchEvent, so views inside the pages receive
		// no touches.
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 记下当前事件中的X和Y坐标点
		movePoint.x = event.getX();
		movePoint.y = event.getY();
		// 判断ACTION_DOWN事件
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 记下按下时的位置
			downPoint.x = event.getX();
			downPoint.y = event.getY();
			// 让父View不要拦截事件
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// 判断ACTION_MOVE事件
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// 处理MOVE事件
			// 获取到距离差
			float dx = 0, dy = 0;
			// Example: down at (100,50) and move at (130,60) give dx 30 and dy 10, so the parent
			// may not intercept.
			dx += Math.abs(downPoint.x - movePoint.x);
			dy += Math.abs(downPoint.y - movePoint.y);
			// 处理滑动冲空间的分发事件。
			if ((int) dx >= (int) dy)
				getParent().requestDisallowInterceptTouchEvent(true);
			else
				getParent().requestDisallowInterceptTouchEvent(false);
			// 重置值
			movePoint.x = downPoint.x;
			movePoint.y = downPoint.y;
		}

		// 判断ACTION_UP事件
		boolean result = true;
		// A tap requires the release coordinates to equal the press coordinates exactly. Otherwise
		// ViewPager gets the event, including an UP that ends a swipe.
		if (event.getAction() == MotionEvent.ACTION_UP && downPoint.x == movePoint.x && downPoint.y == movePoint.y) {
            performSingleTouch();
		} else {
			result = super.onTouchEvent(event);
		}
		return result;
	}
	
	public void setOnSingleTouchListener(ActionCallback listener){
		this.singleTouchListener = listener;
	}
	

}
