/*
 * Forwards a tap on a notice row's front view to the NoticeAdapter listener with the position
 * fixed at bind time. The listener is read at tap time, and the tap is dropped while it is null.
 */
package yzh.cd.selberex.adapter;

import android.view.View;

class NoticeItemClickListener implements View.OnClickListener
{
    final int position;
    final NoticeAdapter adapter;

    NoticeItemClickListener(NoticeAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.listener != null)
        {
            adapter.listener.onItemClick(position);
        }
    }

}
