/*
 * Removes a collected good when its row callback fires. With no logged-in user it first asks for
 * login and deletes after success; otherwise it deletes at once.
 */
package app.selberex.my;

import yzh.cd.selberex.adapter.ItemClickCallback;
import yzh.cd.selberex.entity.GoodEntity;
import yzh.cd.selberex.util.LoginRequester;

class CollectItemSelectListener implements ItemClickCallback {
    final Activity_Collect activity;

    CollectItemSelectListener(Activity_Collect activity) {
        this.activity = activity;
    }

    /**
     * position is the clicked row's place in the list.
     */
    @Override
    public void onItemClick(int position) {
        if (activity.adapter != null) {
            GoodEntity selectedGood = activity.adapter.getGoodAt(position);
            // The good is captured now, so the id deleted after login is the one tapped.
            if (activity.app.user == null) {
                LoginRequester.requestLogin(activity.context, true, new CollectRemoveListener(this, selectedGood));
            } else {
                activity.deleteCollect(selectedGood.getId());
            }
        }
    }
}
