package yzh.cd.selberex.adapter;

import android.view.View;

/**
 * Reports a tap on a row's right cell as button 2.
 */
class SecondActionListener implements View.OnClickListener
{
    final int position;
    final GoodsGridAdapter adapter;

    SecondActionListener(GoodsGridAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // No null check here, so GoodsGridAdapter needs a non-null listener.
        adapter.listener.onItemAction(position, 2);
    }

}
