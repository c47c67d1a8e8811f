/*
 * Links pull gestures on the goods list to the activity: pulling down reloads the goods with
 * progress shown, and pulling up ends at once with code 0 without loading anything.
 */
package yzh.cd.businesscomment.discover;

import yzh.cd.businesscomment.pull_load_view.PullToRefreshLayout;

class GoodsRefreshListener implements yzh.cd.businesscomment.pull_load_view.RefreshListener {
    final Activity_BuyerDetails details;
    GoodsRefreshListener(Activity_BuyerDetails details){
        this.details=details;
    }
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        details.loadGoods(true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        details.refreshLayout.loadmoreFinish(0);
    }
}
