package yzh.cd.businesscomment.pull_load_view;

/**
 * PullToRefreshLayout 里可拉动的 view：告诉布局现在能否下拉 / 上拉
 */
interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
