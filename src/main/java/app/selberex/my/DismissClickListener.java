/*
 * Click handler that closes the security screen's popup window, whichever view it is attached to.
 */
package app.selberex.my;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final Activity_Safe activity;

    DismissClickListener(Activity_Safe activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
