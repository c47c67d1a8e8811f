/*
 * Receives GoodsListAdapter taps, each with the list position: front view first, hidden action
 * button second.
 */
package yzh.cd.selberex.adapter;

public interface OnGoodsOperationListener
{
    public void onFirstAction(int position);

    public void onSecondAction(int position);
}
