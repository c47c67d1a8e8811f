/*
 * Refresh callback that closes the change photo screen as if back were pressed, then sets the
 * slide-out transition for that close.
 */
package app.selberex.my;

import marketplace.selberex.R;
import app.selberex.views.RefreshCallback;

class PhotoBackListener implements RefreshCallback {
    final Activity_ChangPhoto activity;

    PhotoBackListener(Activity_ChangPhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.onBackPressed();
        activity.overridePendingTransition(R.anim.base_slide_remain, R.anim.base_push_to_right);
    }
}
