package yzh.cd.businesscomment.pull_load_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 可下拉刷新、上拉加载的 ExpandableListView
 */
public class PullableExpandableListView extends ExpandableListView implements Pullable {

    public PullableExpandableListView(Context context) {
        super(context);
    }

    public PullableExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 没有内容或已滚到顶部 */
    @Override
    public boolean canPullDown() {
        return getCount() == 0 || getChildCount() == 0
                || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= 0);
    }

    /** 没有内容或已滚到底部 */
    @Override
    public boolean canPullUp() {
        return getCount() == 0 || getChildCount() == 0
                || (getLastVisiblePosition() == getCount() - 1
                && getChildAt(getChildCount() - 1).getBottom() <= getHeight());
    }
}
