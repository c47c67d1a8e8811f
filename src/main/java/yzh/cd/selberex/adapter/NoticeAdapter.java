/*
 * Feeds a slide list of notices, one per row, with a front content layout and a right back layout.
 * getView hides the back's action view when the row is created, fills title, time, text and a
 * fixed round icon, and shows an unread marker unless the status is "2". A tap on the front view
 * reaches the listener through NoticeItemClickListener with the row position.
 */
package yzh.cd.selberex.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.roamer.slidelistview.SlideBaseAdapter;
import com.roamer.slidelistview.SlideListView;

import java.util.ArrayList;
import java.util.List;

import marketplace.selberex.R;
import yzh.cd.selberex.entity.NoticeEntity;
import yzh.cd.selberex.util.BitmapUtils;

public class NoticeAdapter extends SlideBaseAdapter
{
    /**
     * Must be non-null from the constructor on, since getCount calls size() on it. Only setNotices
     * swaps a null for an empty list.
     */
    private List<NoticeEntity> notices;
    private Context context;
    OnNoticeClickListener listener;

    public NoticeAdapter(Context context, List<NoticeEntity> notices,
            OnNoticeClickListener listener)
    {
        super(context);
        this.context = context;
        this.notices = notices;
        this.listener = listener;
    }

    @Override
    public int getRightBackViewId(int position)
    {
        return R.layout.cell_info_listitem_hidden;
    }

    @Override
    public int getFrontViewId(int position)
    {
        return R.layout.cell_info_listitem_content;
    }

    @Override
    public int getLeftBackViewId(int position)
    {
        return 0;
    }

    @Override
    public SlideListView.SlideMode getSlideModeInPosition(int position)
    {
        return SlideListView.SlideMode.RIGHT;
    }

    @Override
    public int getCount()
    {
        return notices.size();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * A null list becomes an empty one, then the list redraws.
     */
    public void setNotices(List<NoticeEntity> notices)
    {
        if (notices == null)
        {
            this.notices = new ArrayList<NoticeEntity>();
        }
        else
        {
            this.notices = notices;
        }
        notifyDataSetChanged();
    }

    public NoticeEntity getNotice(int postion)
    {
        return this.notices.get(postion);
    }

    @Override
    public Object getItem(int position)
    {
        return getNotice(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View itemView = convertView;
        NoticeViewHolder holder = null;
        if (null == itemView)
        {
            itemView = createConvertView(position);
            holder = new NoticeViewHolder(this);
            holder.contentView = (TextView) itemView
                    .findViewById(R.id.content_text);
            holder.iconView = (ImageView) itemView
                    .findViewById(R.id.content_icon);
            holder.titleView = (TextView) itemView
                    .findViewById(R.id.content_title);
            holder.unreadMarker = itemView
                    .findViewById(R.id.content_point_img);
            holder.timeView = (TextView) itemView.findViewById(R.id.content_time);
            holder.clickArea = itemView.findViewById(R.id.front_view);
            holder.hiddenView = itemView
                    .findViewById(R.id.txt_default_list_item_hidden_delete);
            // Hidden once when the row is created, and never shown again on reuse, so the back
            // action is not visible in these rows.
            holder.hiddenView.setVisibility(View.GONE);
            itemView.setTag(holder);
        }
        else
        {
            holder = (NoticeViewHolder) itemView.getTag();
        }

        NoticeEntity item = this.getNotice(position);
        // The same resource is decoded and rounded again on every bind.
        holder.iconView.setImageBitmap(BitmapUtils.toRoundBitmap(BitmapFactory
                .decodeResource(context.getResources(), R.mipmap.info_icon)));
        holder.titleView.setText(item.getMsgtitle());
        // createtime must have at least ten characters, and only the first ten are shown.
        holder.timeView.setText(item.getCreatetime().substring(0, 10));
        holder.contentView.setText(item.getContent());

        // Status "2" hides the unread marker. Every other value, null included, shows it.
        if (TextUtils.equals("2", item.getStatus()))
        {
            holder.unreadMarker.setVisibility(View.GONE);
        }
        else
        {
            holder.unreadMarker.setVisibility(View.VISIBLE);
        }

        holder.clickArea.setOnClickListener(new NoticeItemClickListener(this,
                position));

        return itemView;
    }

}
