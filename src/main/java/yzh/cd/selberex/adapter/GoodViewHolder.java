/*
 * Holds the views of one goods row. xUtils view injection fills each annotated field from the
 * inflated row by resource id, and GoodsAdapter keeps the holder as the row's tag for reuse.
 */
package yzh.cd.selberex.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.view.annotation.ViewInject;

import marketplace.selberex.R;

class GoodViewHolder {
	final GoodsAdapter adapter;
	GoodViewHolder(GoodsAdapter goodsAdapter){
		adapter=goodsAdapter;
	};
	@ViewInject(R.id.view_collection_item_imageview)
	ImageView image;
	@ViewInject(R.id.view_collection_item_title)
	TextView title;
	@ViewInject(R.id.view_collection_item_price)
	TextView price;
	@ViewInject(R.id.view_collection_item_date_range)
	TextView dateRange;
	@ViewInject(R.id.view_collection_item_status)
	TextView status;
	@ViewInject(R.id.view_collection_item_time)
	TextView time;
	@ViewInject(R.id.view_collection_item_color_container)
	RelativeLayout colorContainer;
	/**
	 * The adapter shows either this button or winningText, chosen once per row by its collect
	 * mode.
	 */
	@ViewInject(R.id.view_collection_item_action_button)
	TextView actionButton;
	@ViewInject(R.id.view_collection_item_winning)
	TextView winningText;
	
}
