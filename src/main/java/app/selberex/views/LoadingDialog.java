/*
 * Modal loading dialog built from loading_dialog, with an optional spinner image that rotates at a
 * constant speed. showLoading and hideLoading each set backEnabled, which BackKeyListener reads at
 * key time so back presses are swallowed while it is true. showLoading then starts the rotation
 * and shows the dialog; hideLoading clears the rotation and dismisses it. Outside touches never
 * cancel it.
 */
package app.selberex.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import marketplace.selberex.R;

/**
 * Loading dialog
 */
public class LoadingDialog extends Dialog {
    private ImageView spinner;
    private Animation rotateAnimation;
    LinearInterpolator interpolator;
    private boolean showImage;
    boolean backEnabled = false;

    public LoadingDialog(Context context, boolean back_enabled,
                         boolean show_image) {
        super(context, R.style.loading_dialog);
        // Must be set before initView, which reads it to decide the spinner's visibility.
        this.showImage = show_image;
        backEnabled = back_enabled;
        interpolator = new LinearInterpolator();
        rotateAnimation = AnimationUtils.loadAnimation(context,
                R.anim.circlerotate);
        rotateAnimation.setInterpolator(interpolator);
        initView(context);
        setCanceledOnTouchOutside(false);
    }

    private void initView(Context context) {

        View v = LayoutInflater.from(context).inflate(
                R.layout.loading_dialog, null);
        spinner = (ImageView) v.findViewById(R.id.iv_loading);

        if (!showImage) {
            spinner.setVisibility(View.GONE);
        } else {
            spinner.setVisibility(View.VISIBLE);
        }
        setContentView(v);

        // The listener reads backEnabled at each key event, so values later set by showLoading or
        // hideLoading take effect.
        setOnKeyListener(new BackKeyListener(this));
    }

    public void showLoading(boolean back_enabled) {
        backEnabled = back_enabled;
        spinner.startAnimation(rotateAnimation);
        show();
    }

    public void hideLoading(boolean back_enabled) {
        backEnabled = back_enabled;
        spinner.clearAnimation();
        dismiss();
    }
}
