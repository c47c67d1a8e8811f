/*
 * Group click handler for the wallet's expandable list. It ignores which group was tapped and
 * returns true, which tells the list the click is handled and skips its default toggle.
 */
package app.selberex.my;

import android.view.View;
import android.widget.ExpandableListView;

class WalletGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final Activity_Wallet activity;

    WalletGroupClickListener(Activity_Wallet activity) {
        this.activity = activity;
    }

    // Consumes group clicks so groups cannot be collapsed
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
