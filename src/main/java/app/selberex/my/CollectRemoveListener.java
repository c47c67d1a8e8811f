/*
 * Deferred delete that runs after a login prompt: on login success it removes the good captured at
 * tap time, reaching the activity through the item listener.
 */
package app.selberex.my;

import yzh.cd.selberex.entity.GoodEntity;
import yzh.cd.selberex.util.LoginListener;

class CollectRemoveListener implements LoginListener {
    final CollectItemSelectListener itemListener;

    final GoodEntity entity;

    CollectRemoveListener(CollectItemSelectListener itemListener, GoodEntity entity) {
        this.itemListener = itemListener;
        this.entity = entity;
    }

    @Override
    public void onLoginSuccess() {
        itemListener.activity.deleteCollect(entity.getId());
    }

    @Override
    public void onLoginFailure() {
    }
}
