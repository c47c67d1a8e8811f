/*
 * Repeats GoodsGridFragment's goods request with its current filter type and search text after a
 * requested login succeeds; a failed login does nothing.
 */
package yzh.cd.selberex.fragment;

import yzh.cd.selberex.util.LoginListener;
import yzh.cd.businesscomment.fragment.GoodsGridFragment;

class ReloadCallback implements LoginListener
{
    final GoodsGridFragment outer;

    ReloadCallback(GoodsGridFragment outer)
    {
        this.outer = outer;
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
