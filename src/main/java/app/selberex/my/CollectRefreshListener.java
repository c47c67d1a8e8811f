/*
 * Connects the collect list's pull gestures to the activity: pulling down reloads in refresh mode.
 */
package app.selberex.my;

import yzh.cd.businesscomment.pull_load_view.PullToRefreshLayout;
import yzh.cd.businesscomment.pull_load_view.RefreshListener;

class CollectRefreshListener implements RefreshListener {
    final Activity_Collect activity;

    CollectRefreshListener(Activity_Collect activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        activity.loadCollects(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Load-more sends no request; the gesture is ended at once, passing 0.
        activity.refreshLayout.loadmoreFinish(0);
    }
}
