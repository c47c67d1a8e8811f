/*
 * Pairs one title TextView with the FilterAdapter set at construction.
 */
package yzh.cd.selberex.adapter;

import android.widget.TextView;

class TitleHolder
{
    TextView titleView;
    final FilterAdapter owner;

    TitleHolder(FilterAdapter owner)
    {
        this.owner = owner;
    }
    
}
