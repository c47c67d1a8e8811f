/*
 * Finishes the switch back to the first tab when the fade on the second tab ends: the more button
 * and the second tab are hidden and the first tab is shown. The swap waits for the end so the
 * fading view stays visible while it fades.
 */
package yzh.cd.businesscomment.discover;

import android.view.View;
import android.view.animation.Animation;

class HideContentAnimationListener implements Animation.AnimationListener {
    final Activity_BuyerDetails details;
    HideContentAnimationListener(Activity_BuyerDetails details){
        this.details=details;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        details.moreButton.setVisibility(View.GONE);
        details.tabTwoView.setVisibility(View.GONE);
        details.tabOneView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
