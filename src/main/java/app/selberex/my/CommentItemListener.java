/*
 * Item callback given to the GoodsAdapter that CommentRecordCallback builds; onItemClick does
 * nothing.
 */
package app.selberex.my;

import yzh.cd.selberex.adapter.ItemClickCallback;

class CommentItemListener implements ItemClickCallback {
    final CommentRecordCallback parent;

    CommentItemListener(CommentRecordCallback callback) {
        parent = callback;
    }

    @Override
    public void onItemClick(int pos) {

    }
}
