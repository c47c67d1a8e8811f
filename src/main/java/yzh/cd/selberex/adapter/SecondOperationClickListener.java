/*
 * Forwards a tap on a GoodsListAdapter row's hidden action button to the listener as
 * onSecondAction, with the position fixed at bind time. The listener is read at tap time, and the
 * tap is dropped while it is null.
 */
package yzh.cd.selberex.adapter;

import android.view.View;

class SecondOperationClickListener implements View.OnClickListener
{
    final int position;
    final GoodsListAdapter adapter;

    SecondOperationClickListener(GoodsListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.listener != null)
        {
            adapter.listener.onSecondAction(position);
        }
    }

}
