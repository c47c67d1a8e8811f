/*
 * Opens the product detail screen for a tapped cell of the two-column goods grid and passes on the
 * product id.
 */
package yzh.cd.businesscomment.discover;

import android.content.Intent;

import yzh.cd.selberex.adapter.OnGoodsActionListener;
import yzh.cd.selberex.entity.Goods;
import app.selberex.home.Activity_GoodDetails;

class GoodsItemClickListener implements OnGoodsActionListener {
    final Activity_BuyerDetails details;
    GoodsItemClickListener(Activity_BuyerDetails details){
        this.details=details;
    }
    @Override
    public void onItemAction(int action, int position) {
        // Taps that come before the first list arrives are ignored.
        if (details.goodsAdapter != null && details.goodsList != null) {
            final Goods item;
            // action is the row and position picks the column. For action 2, position 1 gives
            // (2+1)*2-2 = 4, the left cell, and any other position gives 5, the right cell.
            if (position == 1) {
                item = details.goodsList.get((action + 1) * 2 - 2);
            } else {
                item = details.goodsList.get((action + 1) * 2 - 1);
            }
            Intent intent = new Intent(details.context, Activity_GoodDetails.class);
            intent.putExtra("id", item.getId());
            details.startActivity(intent);
        }
    }
}
