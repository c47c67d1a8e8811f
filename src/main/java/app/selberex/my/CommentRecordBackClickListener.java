/*
 * Sends a click on the comment record screen to its onBackPressed, so the tap behaves like the
 * system back key.
 */
package app.selberex.my;

import android.view.View;

/**
 * 返回按钮点击
 */

class CommentRecordBackClickListener implements View.OnClickListener {
    final Activity_CommentRecord activity;

    CommentRecordBackClickListener(Activity_CommentRecord activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
