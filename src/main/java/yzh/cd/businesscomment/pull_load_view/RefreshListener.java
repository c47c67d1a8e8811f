package yzh.cd.businesscomment.pull_load_view;

/**
 * 下拉刷新 / 上拉加载的回调
 */
public interface RefreshListener {
    /** 头部拉过其高度后松手 */
    void onRefresh(PullToRefreshLayout pullToRefreshLayout);

    /** 底部拉过其高度后松手 */
    void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
