/*
 * Forwards an action-button click to the adapter's current callback, passing the row position
 * captured when the row was bound.
 */
package yzh.cd.selberex.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener{
	final GoodsAdapter adapter;
	final int position;
	ItemClickListener(GoodsAdapter goodsAdapter,int position){
		adapter=goodsAdapter;
		this.position=position;
	};
	@Override
	public void onClick(View v) {
		adapter.listener.onItemClick(position);
		
	}

}
