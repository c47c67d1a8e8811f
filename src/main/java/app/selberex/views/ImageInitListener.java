/*
 * One-shot pre-draw hook. It calls computeBaseValues on the MatrixImageView, then unregisters
 * itself so it never runs again, and returns true so the frame still draws.
 */
package app.selberex.views;

import android.view.ViewTreeObserver;

/**
 * Image initialization listener
 */
class ImageInitListener implements ViewTreeObserver.OnPreDrawListener {
    final MatrixImageView imageView;

    ImageInitListener(MatrixImageView view) {
        imageView = view;
    }

    public boolean onPreDraw() {
        imageView.computeBaseValues();
        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
