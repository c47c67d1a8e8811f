/*
 * Feeds a slide list with one goods per row, where each row has a front view and a hidden right
 * back view with one action button. getView fills the front from the goods, sets the action text
 * and a badge from the shielded flag, and starts an async avatar load that HeadPicCallback
 * finishes. Taps on the front view and on the action button reach the listener as onFirstAction
 * and onSecondAction with the row position.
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

import org.xutils.image.ImageOptions;
import org.xutils.x;

import marketplace.selberex.R;
import yzh.cd.selberex.entity.Goods;
import yzh.cd.selberex.util.BitmapUtils;

public class GoodsListAdapter extends SlideBaseAdapter
{
    private List<Goods> goods;
    Context context;
    OnGoodsOperationListener listener;
    ImageOptions imageOptions;

    public GoodsListAdapter(Context context, List<Goods> goods,
            int iconSize, OnGoodsOperationListener listener)
    {
        super(context);
        this.goods = goods;
        this.context = context;
        this.listener = listener;
        imageOptions = new ImageOptions.Builder()
                .setSize(iconSize / 2,
                        iconSize / 2).setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.applet_icon_default)
                .setFailureDrawableId(R.mipmap.applet_icon_default).build();
    }

    /**
     * Only a right back view is supplied. The left id is 0 and every row slides in RIGHT mode.
     */
    @Override
    public int getRightBackViewId(int position)
    {
        return R.layout.cell_info_listitem_hidden;
    }

    @Override
    public int getFrontViewId(int position)
    {
        return R.layout.cell_goods_list_item;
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
    protected View createConvertView(int position)
    {
        // The view returned here holds both the front and the back layouts, because getView finds
        // ids from both inside it.
        return super.createConvertView(position);
    }

    @Override
    public int getCount()
    {
        // goods must be non-null from the constructor on. Only setGoods swaps a null for an empty
        // list.
        return goods.size();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public void setGoods(List<Goods> goods)
    {
        if (goods == null)
        {
            this.goods = new ArrayList<Goods>();
        }
        else
        {
            this.goods = goods;
        }
        notifyDataSetChanged();
    }

    public Goods getGoods(int postion)
    {
        return this.goods.get(postion);
    }

    @Override
    public Object getItem(int position)
    {
        return getGoods(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View itemView = convertView;
        GoodsListViewHolder holder = null;
        if (null == itemView)
        {
            itemView = createConvertView(position);
            holder = new GoodsListViewHolder(this);
            holder.itemRoot = itemView.findViewById(R.id.front_view);
            // The action button lives in the hidden back layout, not in the front view.
            holder.actionButton = (TextView) itemView
                    .findViewById(R.id.txt_default_list_item_hidden_delete);
            holder.avatarView = (ImageView) itemView
                    .findViewById(R.id.iv_commodity_avatar);
            holder.nicknameView = (TextView) itemView
                    .findViewById(R.id.tv_double_ball_content);
            holder.commentStyleView = (TextView) itemView
                    .findViewById(R.id.tv_comment_style);
            holder.classifyView = (TextView) itemView
                    .findViewById(R.id.tv_category);
            holder.badgeView = (TextView) itemView.findViewById(R.id.uint_view);
            itemView.setTag(holder);
        }
        else
        {
            holder = (GoodsListViewHolder) itemView.getTag();
        }

        Goods item = this.getGoods(position);
        // Shielded "0" offers the hidden action and hides the badge. Any other value, null
        // included, offers the show action and shows the badge.
        if (TextUtils.equals(item.getShielded(), "0"))
        {
            holder.actionButton.setText(context.getResources().getString(
                    R.string.hidden));
            holder.badgeView.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.actionButton.setText(context.getResources().getString(
                    R.string.show));
            holder.badgeView.setVisibility(View.VISIBLE);
        }
        holder.nicknameView.setText(item.getNickname());

        // Classify "0" and "1" pick two fixed category words, and every other value falls through
        // to the job label.
        if (TextUtils.equals(item.getClassify(), "0"))
        {
            holder.classifyView.setText(String.format(context.getResources()
                    .getString(R.string.classify), context.getResources()
                    .getString(R.string.things)));
        }
        else if (TextUtils.equals(item.getClassify(), "1"))
        {
            holder.classifyView.setText(String.format(context.getResources()
                    .getString(R.string.classify), context.getResources()
                    .getString(R.string.service)));
        }
        else
        {
            holder.classifyView.setText(String.format(context.getResources()
                    .getString(R.string.classify), context.getResources()
                    .getString(R.string.job)));
        }

        holder.commentStyleView.setText(item.getComstyle());
        // The round placeholder is set on every bind before the async load, so a recycled row
        // never shows the previous row's avatar while loading. Rows with no head picture keep it.
        holder.avatarView.setImageBitmap(BitmapUtils.toRoundBitmap(BitmapFactory
                .decodeResource(context.getResources(),
                        R.mipmap.home_users_forimg)));

        if (!TextUtils.isEmpty(item.getHeadpic()))
        {
            x.image().bind(holder.avatarView, item.getHeadpic(),
                    new HeadPicCallback(this, holder.avatarView));
        }

        // New listeners are made on each bind, so a recycled view always reports its current
        // position.
        holder.itemRoot.setOnClickListener(new FirstOperationClickListener(
                this, position));

        holder.actionButton.setOnClickListener(new SecondOperationClickListener(
                this, position));

        return itemView;
    }
}
