/*
 * Shows wallet entries grouped by card: each group row shows a card's month label, and its
 * children are the entries in that card's content list. Child rows reuse views through
 * WalletViewHolder. Each shows the entry's month and day, a payment or income line chosen by its
 * type, and a divider under every entry but a group's last. A date repeated from the previous
 * entry in the same group is hidden, so one day's entries read as a block.
 */
package yzh.cd.selberex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import marketplace.selberex.R;
import yzh.cd.selberex.entity.CardEntity;
import yzh.cd.selberex.entity.WalletEntity;

public class WalletExpandableAdapter extends BaseExpandableListAdapter {
	private List<CardEntity> cards;
	private LayoutInflater inflater;
	private Context context;
	public WalletExpandableAdapter(List<CardEntity> cards,
			Context context) {
		this.cards = cards;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public CardEntity getCard(int groupPosition) {
		return cards.get(groupPosition);
	}

	public WalletEntity getWallet(int groupPosition, int childPosition) {
		// Both the cards list and each card's content list must be non-null, and both indices in
		// range.
		return cards.get(groupPosition).content.get(childPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getWallet(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		WalletViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_wallet_item,
					null);
			holder = new WalletViewHolder(this);
			holder.name = (TextView) convertView.findViewById(R.id.view_wallet_item_name);
			holder.date = (TextView) convertView.findViewById(R.id.view_wallet_item_date);
			holder.icon = (ImageView) convertView.findViewById(R.id.view_wallet_item_icon);
			holder.points = (TextView) convertView.findViewById(R.id.view_wallet_item_points);
			holder.divider= convertView.findViewById(R.id.view_wallet_item_bottom_divider);
			convertView.setTag(holder);
		}else{
			holder =
					(WalletViewHolder)convertView.getTag();
		}
		WalletEntity entity=getWallet(groupPosition, childPosition);
		// Characters 5 to 9 of the time, which for a yyyy-MM-dd prefix are the month and day; a
		// shorter string throws.
		holder.date.setText(entity.getOpetime().substring(5, 10));
		if (childPosition==getChildrenCount(groupPosition)-1)
			holder.divider.setVisibility(View.GONE);
		else
			holder.divider.setVisibility(View.VISIBLE);
		// Only consecutive entries are compared, and INVISIBLE keeps the date's space so names
		// stay aligned.
		if (childPosition!=0){
			WalletEntity last=getWallet(groupPosition, childPosition-1);
			if (entity.getOpetime().substring(5, 10).equals(last.getOpetime().substring(5, 10)))
				holder.date.setVisibility(View.INVISIBLE);
			else
				holder.date.setVisibility(View.VISIBLE);
		}else{
			holder.date.setVisibility(View.VISIBLE);
		}
		
		// Integer.parseInt throws NumberFormatException for a non-numeric type. Type 0 gives icon
		// level 1 and the payment text; any other number gives level 0 and the income text.
		int type = Integer.parseInt(entity.getType());
		holder.points.setText(entity.getPoints());
		if (type == 0) {
			holder.icon
					.setImageLevel(1);
			holder.name.setText(String.format(context
					.getResources().getString(
							R.string.mine_payment_info),
							entity.getName()));

		} else {
			holder.name
					.setText(String.format(
							context.getResources().getString(
									R.string.mine_income_info),
							entity.getName()));
			holder.icon
					.setImageLevel(0);
		}
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return cards.get(groupPosition).content.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getCard(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return cards.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A new view is inflated for every group and convertView is ignored, so no holder is
		// needed.
		View v = inflater.inflate(
				R.layout.view_wallet_group_item, null);
		TextView content = (TextView) v
				.findViewById(R.id.view_wallet_group_item);
		content.setText(getCard(groupPosition).month);
		return v;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which shift when the data changes, so they are reported as unstable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
