package app.selberex.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * MatrixImageView 的手势：双击放大/还原，单击回调 singleTapListener
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final MatrixImageView imageView;
    final MatrixTouchListener touchListener;

    GestureListener(MatrixImageView imageView, MatrixTouchListener touchListener) {
        this.imageView = imageView;
        this.touchListener = touchListener;
    }

    /**
     * MatrixTouchListener returns what the detector returns, so DOWN must be taken here or the
     * view gets no MOVE and UP.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        touchListener.resetZoom();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (imageView.singleTapListener != null)
            imageView.singleTapListener.onRefresh();
        return true;
    }
}
