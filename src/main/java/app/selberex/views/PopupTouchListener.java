package app.selberex.views;

import android.view.MotionEvent;
import android.view.View;

import marketplace.selberex.R;

class PopupTouchListener implements View.OnTouchListener {
    final BottomPopupWindow popup;

    PopupTouchListener(BottomPopupWindow bottomPopupWindow) {
        popup = bottomPopupWindow;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Dismisses on release only when the touch lies above the top of rl_content (the dimmed
        // area) and dismissOnTouch is set. y is relative to view, while top is relative to
        // rl_content's parent.
        int top = popup.contentView.findViewById(R.id.rl_content).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top && popup.dismissOnTouch) {
                popup.dismiss();
            }
        }
        return true;
    }
}
