/*
 * Contract for the layout's scrollable child: a pull from rest starts only when canPullDown or
 * canPullUp returns true. Two static helpers answer these for any AbsListView.
 */
package yzh.cd.businesscomment.pull_load_view;

import android.widget.AbsListView;

/**
 * PullToRefreshLayout 里可拉动的 view：告诉布局现在能否下拉 / 上拉
 */
interface Pullable {
    boolean canPullDown();

    boolean canPullUp();

    /** 没有内容或已滚到顶部 */
    static boolean atTop(AbsListView list) {
        // An empty list counts as at the top, and so does a first child whose top is at or below
        // the list's top.
        return list.getCount() == 0 || list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= 0);
    }

    /** 没有内容或已滚到底部 */
    static boolean atBottom(AbsListView list) {
        return list.getCount() == 0 || list.getChildCount() == 0
                || (list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight());
    }
}
