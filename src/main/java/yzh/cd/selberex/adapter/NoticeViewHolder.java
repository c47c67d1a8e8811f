/*
 * Caches the views of one NoticeAdapter row. getView fills it once when the row is created and
 * reuses it through the row's tag.
 */
package yzh.cd.selberex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class NoticeViewHolder
{
    TextView titleView;
    TextView timeView;
    TextView contentView;
    View unreadMarker;
    ImageView iconView;
    View hiddenView;
    View clickArea;
    
    final NoticeAdapter adapter;

    NoticeViewHolder(NoticeAdapter adapter)
    {
        this.adapter = adapter;
    }
}
