/*
 * Routes the two per-row goods actions from the adapter to GoodsFragment.deleteGoods, looking the
 * row up by position.
 */
package yzh.cd.selberex.fragment;

import yzh.cd.selberex.adapter.OnGoodsOperationListener;
import yzh.cd.selberex.entity.Goods;

class GoodsActionListener implements OnGoodsOperationListener {
    @Override
    public void onFirstAction(int position) {
        Goods goods = fragment.adapter.getGoods(position);
        fragment.deleteGoods("0", 1, goods.getId());
    }

    @Override
    public void onSecondAction(int position) {
        Goods goods = fragment.adapter.getGoods(position);
        // getShielded is parsed as an integer: "0" leads to deleteGoods("", 0, id), and any other
        // number such as "1" leads to deleteGoods("1", 0, id).
        if (Integer.parseInt(goods.getShielded()) == 0) {
            fragment.deleteGoods("", 0, goods.getId());
        } else {
            fragment.deleteGoods("1", 0, goods.getId());
        }
    }

    final GoodsFragment fragment;

    GoodsActionListener(GoodsFragment fragment) {

        this.fragment = fragment;
    }
}
