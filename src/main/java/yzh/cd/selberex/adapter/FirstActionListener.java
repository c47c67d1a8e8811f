package yzh.cd.selberex.adapter;

import android.view.View;

/**
 * Reports a tap on a row's left cell as button 1.
 */
class FirstActionListener implements View.OnClickListener
{
    final int position;
    final GoodsGridAdapter adapter;

    FirstActionListener(GoodsGridAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // No null check here, so GoodsGridAdapter needs a non-null listener.
        adapter.listener.onItemAction(position, 1);
    }

}
