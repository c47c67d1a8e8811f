package app.selberex.views;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片查看的 ViewPager：页面里的图片缩放或拖动时不翻页
 */
public class ScaleViewPager extends ViewPager implements MovingListener {
    /**
     * ImagePagerAdapter hands this to every page. A single tap closes the viewer the way its back
     * key does.
     */
    RefreshCallback singleTapListener = new RefreshCallback() {
        @Override
        public void onRefresh() {
            ((Activity) getContext()).onBackPressed();
        }
    };
    private boolean imageMoving = false;

    public ScaleViewPager(Context context) {
        super(context);
    }

    public ScaleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onGestureStart() {
        imageMoving = true;
    }

    @Override
    public void onGestureEnd() {
        imageMoving = false;
    }

    /**
     * DOWN always reaches the pager (the page reports the start only after it), so paging can
     * take over from the same touch once the page reports the end.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (imageMoving)
            return false;
        return super.onInterceptTouchEvent(ev);
    }
}
