/*
 * Finishes the switch to the second tab when the first tab's fade ends: the second tab and the
 * more button, which opens the popup, are shown and the first tab is hidden.
 */
package yzh.cd.businesscomment.discover;

import android.view.View;
import android.view.animation.Animation;

class ShowContentAnimationListener implements Animation.AnimationListener {
    final Activity_BuyerDetails details;
    ShowContentAnimationListener(Activity_BuyerDetails details){
        this.details =details;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        details.tabTwoView.setVisibility(View.VISIBLE);
        details.moreButton.setVisibility(View.VISIBLE);
        details.tabOneView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
