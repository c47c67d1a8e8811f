package app.selberex.views;

import android.graphics.Color;
import android.view.View;

import java.util.List;

/**
 * Tab click listener
 */
class TabClickListener implements View.OnClickListener {
    /**
     * listener may be null. Both background lists are indexed by tab position and hold Integer
     * resource ids, so they need an entry for every item in group.tabs.
     */
    final IndexListener listener;
    final List normalBackgrounds;
    final CustGroup group;
    final List selectedBackgrounds;

    TabClickListener(CustGroup custGroup, List normalList, List selectedList, IndexListener indexListener) {
        group = custGroup;
        normalBackgrounds = normalList;
        selectedBackgrounds = selectedList;
        listener = indexListener;
    }

    public void onClick(View view) {
        for (int i = 0; i < group.tabs.size(); i++) {
            if (group.tabs.get(i).view == view) {
                // Clicking the already selected tab does nothing, so onSelected fires only when
                // the selection changes.
                if (group.selectedIndex == i)
                    return;
                // Puts the previous tab back to its normal background and grey title before the
                // selection moves.
                group.selectedItem.icon.setBackgroundResource((Integer) normalBackgrounds.get(group.selectedIndex));
                group.selectedItem.titleView.setTextColor(Color.parseColor("#8C8C8C"));
                group.selectedItem = group.tabs.get(i);
                group.selectedItem.icon.setBackgroundResource((Integer) selectedBackgrounds.get(i));
                group.selectedItem.titleView.setTextColor(Color.parseColor("#4285F4"));
                group.selectedIndex = i;
                if (listener != null)
                    listener.onSelected(i);
            }
        }
    }
}
