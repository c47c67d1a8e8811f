/*
 * Ties the comment record list's pull gestures to the activity: pulling down reloads records in
 * refresh mode.
 */
package app.selberex.my;

import yzh.cd.businesscomment.pull_load_view.PullToRefreshLayout;
import yzh.cd.businesscomment.pull_load_view.RefreshListener;

class CommentRecordRefreshListener implements RefreshListener {
    final Activity_CommentRecord activity;

    CommentRecordRefreshListener(Activity_CommentRecord activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        activity.loadRecords(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // No paging request is made; load-more ends at once with 0.
        activity.refreshLayout.loadmoreFinish(0);
    }
}
