/*
 * Forwards a tap on a GoodsListAdapter row's front view to the adapter's listener as
 * onFirstAction, with the row position fixed when the row was bound. The listener is read at tap
 * time, and the tap is dropped while it is null.
 */
package yzh.cd.selberex.adapter;

import android.view.View;

class FirstOperationClickListener implements View.OnClickListener
{
    final int position;
    final GoodsListAdapter adapter;

    FirstOperationClickListener(GoodsListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.listener != null)
        {
            adapter.listener.onFirstAction(position);
        }
    }

}
