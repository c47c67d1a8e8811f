/*
 * Caches one wallet row's views, filled by findViewById in WalletExpandableAdapter.getChildView
 * and kept as the row's tag.
 */
package yzh.cd.selberex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class WalletViewHolder {
	final WalletExpandableAdapter adapter;
	WalletViewHolder(WalletExpandableAdapter walletExpandableAdapter){
		adapter=walletExpandableAdapter;
	};
	TextView date;
	TextView points;
	TextView name;
	ImageView icon;
	View divider;
}
