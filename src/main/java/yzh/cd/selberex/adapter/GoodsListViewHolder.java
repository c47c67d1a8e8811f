/*
 * Caches the views of one GoodsListAdapter row. getView fills it once when the row is created and
 * reuses it later through the row's tag.
 */
package yzh.cd.selberex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class GoodsListViewHolder
{
    View itemRoot;
    TextView nicknameView;
    TextView commentStyleView;
    TextView classifyView;
    ImageView avatarView;
    TextView actionButton;
    TextView badgeView;

    final GoodsListAdapter adapter;

    GoodsListViewHolder(GoodsListAdapter adapter)
    {
        this.adapter = adapter;
    }
}
