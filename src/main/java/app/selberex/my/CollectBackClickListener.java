/*
 * Routes a view click on the collect screen to its onBackPressed, so the tap acts like the system
 * back key.
 */
package app.selberex.my;

import android.view.View;

class CollectBackClickListener implements View.OnClickListener {
    final Activity_Collect activity;

    CollectBackClickListener(Activity_Collect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
