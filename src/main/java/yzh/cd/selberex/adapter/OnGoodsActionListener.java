package yzh.cd.selberex.adapter;

/**
 * Callback for GoodsGridAdapter taps. Button is 1 or 2.
 */
public interface OnGoodsActionListener
{
    /**
     * Index is the row index; the goods index is 2 * index + button - 1.
     */
    public void onItemAction(int index, int button);
}
