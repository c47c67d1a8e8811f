package yzh.cd.selberex.fragment;

import yzh.cd.selberex.util.LoginListener;
import yzh.cd.businesscomment.fragment.GoodsFragment2;

class ReloadCallback implements LoginListener
{
    final GoodsFragment2 outer;

    ReloadCallback(GoodsFragment2 theOuter)
    {
        outer = theOuter;
    }

    @Override
    public void onLoginSuccess()
    {
        outer.requestGoods(false, outer.filterType, outer.searchText);
    }

    @Override
    public void onLoginFailure()
    {

    }
}
