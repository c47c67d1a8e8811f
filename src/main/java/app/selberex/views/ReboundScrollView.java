/*
 * A ScrollView whose content child can be pulled past the top or bottom edge and springs back on
 * release. On touch-down, dispatchTouchEvent notes whether the scroll is at an edge. While the
 * finger pulls away from that edge, it moves the child by a quarter of the finger's travel. On
 * release, it lays the child back at the bounds onLayout recorded, animating from the pulled spot.
 * Every event is still passed on to ScrollView.
 */
package app.selberex.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {
    private View contentView;
    private Rect originalRect = new Rect();
    private boolean atTop = false, atBottom = false, pulled = false;
    private float touchStartY;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isAtTop() {
        // When the content is shorter than the view, both this check and isAtBottom hold, so the
        // child can be pulled either way.
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
    }

    private boolean isAtBottom() {
        return contentView.getHeight() <= getHeight() + getScrollY();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                atTop = isAtTop();
                atBottom = isAtBottom();
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (pulled) {
                    // The animation is built before the relayout, so it starts from the pulled
                    // top.
                    TranslateAnimation tAnim = new TranslateAnimation(0, 0,
                            contentView.getTop(), originalRect.top);
                    tAnim.setDuration(300);
                    contentView.startAnimation(tAnim);
                    contentView.layout(originalRect.left, originalRect.top,
                            originalRect.right, originalRect.bottom);
                    atTop = false;
                    atBottom = false;
                    pulled = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (atTop || atBottom) {
                    // A 100-pixel drag gives 50 after halving and the int conversion, then 25 at
                    // layout, which is a quarter of the finger's travel.
                    int deltaY = (int) (ev.getY() - touchStartY);
                    boolean b = (atTop && deltaY > 0) || (atBottom && deltaY < 0) ||
                            (atBottom && atTop);
                    if (b) {
                        deltaY *= 0.5f;
                        contentView.layout(originalRect.left, originalRect.top + deltaY / 2,
                                originalRect.right, originalRect.bottom + deltaY / 2);
                        pulled = true;
                    }
                } else {
                    // Away from an edge the start point follows the finger, so a pull is measured
                    // from where the edge was reached.
                    touchStartY = ev.getY();
                    atTop = isAtTop();
                    atBottom = isAtBottom();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onFinishInflate() {
        // Only the first child is tracked; with no child, dispatchTouchEvent passes events
        // straight through.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Recorded after super, so the rest bounds come from the normal layout.
        if (contentView != null) {
            originalRect.set(contentView.getLeft(),
                    contentView.getTop(), contentView.getRight(), contentView.getBottom());
        }
    }
}
