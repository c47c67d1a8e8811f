/*
 * Click listener that dismisses the dialog held in NoticeFragment's dialog field.
 */
package yzh.cd.selberex.fragment;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final NoticeFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }

    DismissOnClickListener(NoticeFragment fragment) {

        this.fragment = fragment;
    }
}
