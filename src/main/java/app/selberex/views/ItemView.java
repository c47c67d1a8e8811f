/*
 * Holds one inflated cap_item_tab row, with its icon, title and subtitle views exposed as public
 * fields. TabClickListener uses these fields to swap the icon background and title colour when a
 * tab is selected.
 */
package app.selberex.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import marketplace.selberex.R;

/**
 * Item view
 */
public class ItemView {
    public View view;
    public ImageView icon;
    public TextView titleView;
    public TextView subtitleView;

    /**
     * iconRes is used as the icon's background resource id. The subtitle starts hidden.
     */
    public ItemView(Context context, int iconRes, String title) {
        // Inflated without a parent, so the root's layout_ attributes from XML are not applied.
        view = LayoutInflater.from(context).inflate(R.layout.cap_item_tab, null);
        icon = (ImageView) view.findViewById(R.id.iv_tab);
        titleView = (TextView) view.findViewById(R.id.tv_tab_name);
        subtitleView = (TextView) view.findViewById(R.id.tv_sub_desc);
        titleView.setText(title);
        subtitleView.setVisibility(View.GONE);
        icon.setBackgroundResource(iconRes);
    }
}
