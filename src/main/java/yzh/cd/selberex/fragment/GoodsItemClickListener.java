/*
 * Opens Activity_BuyerDetails for a tapped goods row, passing the Goods object as the "user"
 * extra.
 */
package yzh.cd.selberex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import yzh.cd.businesscomment.discover.Activity_BuyerDetails;
import yzh.cd.selberex.entity.Goods;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that arrive before the adapter exists are ignored.
        if (fragment.adapter != null) {
            Goods goods = fragment.adapter.getGoods(position);
            Intent iDetail = new Intent(fragment.context, Activity_BuyerDetails.class);
            // putExtra with an object requires Goods to be Serializable or Parcelable.
            iDetail.putExtra("user", goods);
            fragment.startActivity(iDetail);
        }
    }

    GoodsItemClickListener(GoodsFragment fragment) {

        this.fragment = fragment;
    }
}
