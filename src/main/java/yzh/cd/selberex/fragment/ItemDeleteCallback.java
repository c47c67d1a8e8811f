/*
 * Login listener that deletes the captured notice id through NoticeFragment once the login
 * succeeds.
 */
package yzh.cd.selberex.fragment;

import yzh.cd.selberex.util.LoginListener;

class ItemDeleteCallback implements LoginListener {
    final ItemClickListener parent;
    /**
     * Id read from the adapter at tap time.
     */
    final String noticeId;

    @Override
    public void onLoginFailure() {

    }

    @Override
    public void onLoginSuccess() {
        parent.fragment.deleteNotice(noticeId);
    }

    ItemDeleteCallback(ItemClickListener parent, String noticeId) {

        this.parent = parent;
        this.noticeId = noticeId;
    }
}
