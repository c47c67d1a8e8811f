/*
 * Arranges three children and moves them together by one translation offset: the header sits above
 * the top edge, the pullable content sits at the top, and the footer sits below the bottom edge.
 * dispatchTouchEvent turns vertical drags into offset changes, but a pull from rest only starts
 * when the content reports that it can pull down or up. A state machine moves from INIT to
 * RELEASE_TO_REFRESH or RELEASE_TO_LOAD while dragging, then to REFRESHING or LOADING on release,
 * which calls the listener. It reaches DONE through refreshFinish or loadmoreFinish, and one
 * second later returns to INIT and slides back. slideTask and hideTask run through post and
 * postDelayed on this view.
 */
package yzh.cd.businesscomment.pull_load_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.selberex.views.MyCircleRefresh;
import marketplace.selberex.R;

/**
 * 下拉刷新、上拉加载的布局。子view 0 是头部（含一个 MyCircleRefresh 和 state_tv、state_iv），
 * 1 是可拉动的 view（PullableListView / PullableExpandableListView），2 是底部（layout/load_more）。
 */
public class PullToRefreshLayout extends FrameLayout {
    /**
     * States of the pull cycle. changeState assigns them and updates the texts, except DONE, which
     * showResult sets directly so the result text stays on screen.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    private int state = INIT;
    private RefreshListener listener;
    private View headView;
    private View pullableView;
    private View footView;
    private MyCircleRefresh circle;
    private TextView stateText;
    private ImageView stateImage;
    private TextView loadStateText;
    private ImageView loadStateImage;
    private Animation rotate;
    /** 拉出的距离：正值露出头部，负值露出底部 */
    private float offset;
    /**
     * Offset that slideTask is moving toward.
     */
    private float target;
    /**
     * downY is used only for the touch-slop check; lastY gives the per-move delta.
     */
    private float downY;
    private float lastY;
    /** 本次手势在拉动布局，子view已收到 CANCEL */
    private boolean pulling;
    /** autoRefresh 在布局之前调用，头部等布局后再露出 */
    private boolean autoPending;
    private final int touchSlop;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Loaded once and reused for every refresh; the linear interpolator keeps the spin at
        // constant speed.
        rotate = AnimationUtils.loadAnimation(context, R.anim.circlerotate);
        rotate.setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by index, so the layout needs at least three children in this order.
        headView = getChildAt(0);
        pullableView = getChildAt(1);
        footView = getChildAt(2);
        // The header must contain a MyCircleRefresh, because changeState(INIT) just below calls
        // methods on it.
        circle = findCircle(headView);
        stateText = (TextView) headView.findViewById(R.id.state_tv);
        stateImage = (ImageView) headView.findViewById(R.id.state_iv);
        loadStateText = (TextView) footView.findViewById(R.id.loadstate_tv);
        loadStateImage = (ImageView) footView.findViewById(R.id.loadstate_iv);
        changeState(INIT);
    }

    /**
     * Depth-first, pre-order search that returns the first match, or null if there is none.
     */
    private static MyCircleRefresh findCircle(View view) {
        if (view instanceof MyCircleRefresh)
            return (MyCircleRefresh) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MyCircleRefresh found = findCircle(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新结束：0 成功，1 失败。结果显示一秒后收起头部
     */
    public void refreshFinish(int result) {
        // Does nothing unless refreshing, so a late or repeated call after DONE is ignored.
        if (state != REFRESHING)
            return;
        circle.clearAnimation();
        circle.setVisibility(View.INVISIBLE);
        stateImage.setImageResource(result == 0 ? R.drawable.refresh_succeed : R.drawable.refresh_failed);
        stateImage.setVisibility(View.VISIBLE);
        stateText.setText(result == 0 ? R.string.refresh_succeed : R.string.refresh_fail);
        showResult();
    }

    /**
     * 加载结束：0 成功，1 失败。结果显示一秒后收起底部
     */
    public void loadmoreFinish(int result) {
        // Same guard for loading; a call during a refresh does nothing.
        if (state != LOADING)
            return;
        loadStateImage.setImageResource(result == 0 ? R.drawable.refresh_succeed : R.drawable.refresh_failed);
        loadStateImage.setVisibility(View.VISIBLE);
        loadStateText.setText(result == 0 ? R.string.load_succeed : R.string.load_fail);
        showResult();
    }

    /**
     * 不用手拉就开始刷新（如同拉过头部后松手）。animate 为 false 时头部直接露出，不滑动
     */
    public void autoRefresh(boolean animate) {
        // Allowed in INIT and DONE. The state is set before the offset, so setOffset leaves the
        // sweep at 100.
        if (state == REFRESHING || state == LOADING)
            return;
        changeState(REFRESHING);
        if (listener != null)
            listener.onRefresh(this);
        // A height of 0 means the header is not laid out yet; onLayout applies the offset later.
        if (headView.getHeight() == 0) {
            autoPending = true;
        } else if (animate) {
            slideTo(headView.getHeight());
        } else {
            setOffset(headView.getHeight());
        }
    }

    private void showResult() {
        state = DONE;
        // Removing first means repeated calls restart a single one-second timer.
        removeCallbacks(hideTask);
        postDelayed(hideTask, 1000);
    }

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            // Resets the texts and icons before sliding back to 0.
            changeState(INIT);
            slideTo(0);
        }
    };

    /** 每 10ms 走剩下距离的三分之一，直到停在 target */
    private final Runnable slideTask = new Runnable() {
        @Override
        public void run() {
            // Example: offset 0 and target 90 give 30, then 50, then 63.3, and so on.
            float next = offset + (target - offset) / 3;
            // Snaps once within 1px, so the chain of posts ends.
            if (Math.abs(target - next) < 1)
                next = target;
            setOffset(next);
            if (next != target)
                postDelayed(this, 10);
        }
    };

    private void slideTo(float to) {
        target = to;
        // Cancels any running slide, so only one chain moves the offset.
        removeCallbacks(slideTask);
        post(slideTask);
    }

    private void changeState(int newState) {
        state = newState;
        // DONE has no case, so the result icons and texts stay as they were.
        switch (newState) {
            case INIT:
                stateText.setText(R.string.pull_to_refresh);
                stateImage.setVisibility(View.GONE);
                circle.clearAnimation();
                circle.setVisibility(View.VISIBLE);
                loadStateText.setText(R.string.pullup_to_load);
                loadStateImage.setVisibility(View.GONE);
                break;
            case RELEASE_TO_REFRESH:
                stateText.setText(R.string.release_to_refresh);
                break;
            case REFRESHING:
                stateText.setText(R.string.refreshing);
                circle.setSweep(100);
                circle.startAnimation(rotate);
                break;
            case RELEASE_TO_LOAD:
                loadStateText.setText(R.string.release_to_load);
                break;
            case LOADING:
                loadStateText.setText(R.string.loading);
                break;
        }
    }

    /** 三个子view一起平移；拉动时圆弧随距离变化：拉到头部高度为 100，再往下就转起来 */
    private void setOffset(float value) {
        // Uses translation only, so layout positions never change. With headHeight 60, value 30
        // gives sweep 50, value 90 gives 150, and negative values give 0.
        offset = value;
        headView.setTranslationY(value);
        pullableView.setTranslationY(value);
        footView.setTranslationY(value);
        int headHeight = headView.getHeight();
        // The sweep only follows the finger while pulling toward a refresh, so REFRESHING keeps
        // 100.
        if ((state == INIT || state == RELEASE_TO_REFRESH) && headHeight > 0)
            circle.setSweep((int) (Math.max(0, value) * 100 / headHeight));
    }

    /** 手指拉动：更新距离和“下拉刷新 / 释放立即刷新”等状态 */
    private void pullTo(float value) {
        setOffset(value);
        if (value > 0 && (state == INIT || state == RELEASE_TO_REFRESH)) {
            // With headHeight 60, value 61 switches to RELEASE_TO_REFRESH, and dropping back to 60
            // returns to INIT.
            int newState = value > headView.getHeight() ? RELEASE_TO_REFRESH : INIT;
            if (newState != state)
                changeState(newState);
        } else if (value < 0 && (state == INIT || state == RELEASE_TO_LOAD)) {
            int newState = -value > footView.getHeight() ? RELEASE_TO_LOAD : INIT;
            if (newState != state)
                changeState(newState);
        }
    }

    /** 松手：拉过头部（底部）就开始刷新（加载），然后停在露出头部（底部）或收起的位置 */
    private void release() {
        // In DONE, a pulled header rests at its height until hideTask slides it to 0. In INIT the
        // rest position is 0.
        if (state == RELEASE_TO_REFRESH) {
            changeState(REFRESHING);
            if (listener != null)
                listener.onRefresh(this);
        } else if (state == RELEASE_TO_LOAD) {
            changeState(LOADING);
            if (listener != null)
                listener.onLoadMore(this);
        }
        float rest = 0;
        if (offset > 0 && (state == REFRESHING || state == DONE))
            rest = headView.getHeight();
        else if (offset < 0 && (state == LOADING || state == DONE))
            rest = -footView.getHeight();
        slideTo(rest);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any slide so the finger takes over at the current offset.
                downY = lastY = ev.getY();
                pulling = false;
                removeCallbacks(slideTask);
                // Children still get DOWN. Returning true keeps the rest of the gesture here even
                // if no child consumed it.
                super.dispatchTouchEvent(ev);
                // 子view不要这个手势时也收下，空列表同样能拉
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - lastY) / 2; // 阻力：拉动距离为手指移动的一半
                lastY = ev.getY();
                // Until the finger moves touchSlop away from downY, moves go to the children
                // unchanged.
                if (!pulling && Math.abs(ev.getY() - downY) < touchSlop)
                    break;
                Pullable pullable = pullableView instanceof Pullable ? (Pullable) pullableView : null;
                // Once the offset is nonzero, the drag continues in that direction and is clamped
                // at 0, so it stops at rest instead of crossing to the other side. A content view
                // that is not Pullable never starts a pull.
                if (offset > 0 || (offset == 0 && dy > 0 && pullable != null && pullable.canPullDown() && state != LOADING))
                    pullTo(Math.max(0, offset + dy));
                else if (offset < 0 || (offset == 0 && dy < 0 && pullable != null && pullable.canPullUp() && state != REFRESHING))
                    pullTo(Math.min(0, offset + dy));
                // The first move that opens a gap sends the children a cancelled copy of the
                // event, which ends their own scroll or press handling. The copy is then recycled.
                if (offset != 0 && !pulling) {
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling)
                    return true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Runs on every UP or CANCEL. With offset 0 in INIT it only slides to 0, which
                // shows no change.
                release();
                if (pulling)
                    return true;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int height = bottom - top;
        // The header ends at y 0 and the footer starts at the bottom edge, so each is visible only
        // when translated.
        headView.layout(0, -headView.getMeasuredHeight(), headView.getMeasuredWidth(), 0);
        pullableView.layout(0, 0, pullableView.getMeasuredWidth(), pullableView.getMeasuredHeight());
        footView.layout(0, height, footView.getMeasuredWidth(), height + footView.getMeasuredHeight());
        // Applies the deferred autoRefresh offset once. A finish that happened before layout
        // leaves DONE, which still shows the header.
        if (autoPending && headView.getHeight() > 0) {
            autoPending = false;
            if (state == REFRESHING || state == DONE)
                setOffset(headView.getHeight());
        }
    }
}
