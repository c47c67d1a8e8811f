/*
 * Turns a tap on a notice row into a delete of that notice, requesting login first when no user is
 * set.
 */
package yzh.cd.selberex.fragment;

import yzh.cd.selberex.adapter.OnNoticeClickListener;
import yzh.cd.selberex.util.LoginRequester;

class ItemClickListener implements OnNoticeClickListener {
    final NoticeFragment fragment;

    @Override
    public void onItemClick(int position) {
        if (fragment.adapter != null) {
            // The id is read now, so ItemDeleteCallback deletes this notice even if the list
            // changes during login.
            final String id = fragment.adapter.getNotice(position).getId();
            if (fragment.app.user == null) {
                LoginRequester.requestLogin(fragment.context, true, new ItemDeleteCallback(this, id));
            } else {
                fragment.deleteNotice(id);
            }
        }
    }

    ItemClickListener(NoticeFragment fragment) {

        this.fragment = fragment;
    }
}
