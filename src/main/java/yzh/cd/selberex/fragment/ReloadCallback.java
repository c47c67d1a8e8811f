package yzh.cd.selberex.fragment;

import yzh.cd.selberex.util.LoginListener;

class ReloadCallback implements LoginListener
{
    final GoodsSearchFragment outer;

    ReloadCallback(GoodsSearchFragment theOuter)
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
