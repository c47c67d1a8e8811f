/*
 * Full-screen, focusable popup with the bottom_to_top animation and a transparent background. The
 * content view is kept in a field so PopupTouchListener can find rl_content inside it. That
 * listener dismisses the popup when a touch is released above rl_content, unless dismissOnTouch
 * has been cleared.
 */
package app.selberex.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import marketplace.selberex.R;

/**
 * Bottom popup window
 */
@SuppressLint("ViewConstructor")
public class BottomPopupWindow extends PopupWindow {
    View contentView;
    boolean dismissOnTouch = true;

    public BottomPopupWindow(Context context, View view) {
        super(context);
        contentView = view;
        setContentView(view);


        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setAnimationStyle(R.style.bottom_to_top);// Set animation
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.setOnTouchListener(new PopupTouchListener(this));
    }
}
