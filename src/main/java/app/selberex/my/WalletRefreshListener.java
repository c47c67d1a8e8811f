/*
 * Pull handler for the wallet screen that fetches nothing. Both a refresh and a load-more are
 * ended at once by passing 0 to the activity's refresh layout.
 */
package app.selberex.my;

import yzh.cd.businesscomment.pull_load_view.PullToRefreshLayout;
import yzh.cd.businesscomment.pull_load_view.RefreshListener;

class WalletRefreshListener implements RefreshListener {
    final Activity_Wallet activity;

    WalletRefreshListener(Activity_Wallet activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        activity.refreshLayout.refreshFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        activity.refreshLayout.loadmoreFinish(0);
    }
}
