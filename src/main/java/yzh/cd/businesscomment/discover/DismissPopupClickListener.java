/*
 * Closes the popup from its cancel item; the dismiss still fires PopupDismissListener, which
 * restores the window and the bottom bar.
 */
package yzh.cd.businesscomment.discover;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final Activity_BuyerDetails details;
    DismissPopupClickListener(Activity_BuyerDetails details){
        this.details=details;

    }
    @Override
    public void onClick(View v) {
        details.popupWindow.dismiss();
    }
}
