/*
 * Pans and pinch-zooms a MatrixImageView by rewriting its image matrix from touch events.
 * ACTION_DOWN starts drag mode, and a second finger switches to zoom. Each ACTION_MOVE goes to
 * handleDrag or handleZoom, which clamp movement to the image edges and scale to maxScale; on
 * release the image is restored or centred vertically. Gesture start and end go to the view's
 * movingListener, and events are passed on to its gestureDetector.
 */
package app.selberex.views;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Matrix touch listener
 */
public class MatrixTouchListener implements View.OnTouchListener {
    final MatrixImageView imageView;
    /**
     * Absolute cap on the matrix's x scale, not a factor relative to baseScale.
     */
    float maxScale = 6.0f;
    float doubleTapScale = 2.0f;
    /**
     * 0 before any touch, 1 drag, 2 zoom, 3 a CENTER scale type where no pan or zoom is applied.
     */
    private int mode = 0;
    private Matrix matrix = new Matrix();
    private PointF lastPoint;
    private float lastDistance;
    /**
     * Set at each ACTION_DOWN and cleared by the first drag in an allowed horizontal direction.
     * While it is set, pushing against a blocked edge ends the gesture.
     */
    boolean needsReset = false;
    /**
     * Computed at ACTION_DOWN by resetEdgeFlags. Leftward drags are blocked when the image's right
     * edge is inside the view, and rightward drags when its left edge is at or past 0.
     */
    boolean canScrollLeft;
    boolean canScrollRight;

    public MatrixTouchListener(MatrixImageView view) {
        lastPoint = new PointF();
        imageView = view;
    }

    /**
     * Clamps dy so the image's top stays at or above 0 and its bottom at or below the view's
     * bottom; images shorter than the view cannot move vertically. Example: baseHeight 1000 at
     * scale 2 in a 1500 px view allows y from -500 to 0, so from -100 a dy of 300 becomes 100.
     */
    private float limitTranslateY(float[] values, float dy) {
        float viewHeight = imageView.getHeight();
        if (imageView.baseHeight * values[Matrix.MSCALE_Y] < viewHeight)
            dy = 0f;
        else if (values[Matrix.MTRANS_Y] + dy > 0f)
            dy = -values[Matrix.MTRANS_Y];
        else if (values[Matrix.MTRANS_Y] + dy < -(imageView.baseHeight * values[Matrix.MSCALE_Y] - viewHeight))
            dy = -(imageView.baseHeight * values[Matrix.MSCALE_Y] - viewHeight) - values[Matrix.MTRANS_Y];
        return dy;
    }

    /**
     * A blocked direction returns 0. If that move is mostly horizontal (0.4·|dx| > |dy|, so dx -30
     * with dy 10 qualifies) and comes before any allowed move, the gesture is reported ended. Any
     * other move unlocks both sides for the rest of the gesture and clamps dx the way
     * limitTranslateY clamps dy.
     */
    private float limitTranslateX(float[] values, float dx, float dy) {
        float pWidth = imageView.getWidth();
        float limitTranslate = dx;
        if (!canScrollLeft && dx < 0f) {
            if (Math.abs(dx) * 0.4f > Math.abs(dy) && needsReset)
                notifyZoomEnd();
            limitTranslate = 0f;
        } else if (!canScrollRight && dx > 0f) {
            if (Math.abs(dx) * 0.4f > Math.abs(dy) && needsReset)
                notifyZoomEnd();
            limitTranslate = 0f;
        } else {

            canScrollLeft = true;
            canScrollRight = true;
            if (needsReset)
                needsReset = false;
            if (imageView.baseWidth * values[Matrix.MSCALE_X] < pWidth)
                limitTranslate = 0f;
            else if (values[Matrix.MTRANS_X] + dx > 0f)
                limitTranslate = -values[Matrix.MTRANS_X];
            else if (values[Matrix.MTRANS_X] + dx < -(imageView.baseWidth * values[Matrix.MSCALE_X] - pWidth))
                limitTranslate = -(imageView.baseWidth * values[Matrix.MSCALE_X] - pWidth) - values[Matrix.MTRANS_X];
        }
        return limitTranslate;
    }

    /**
     * Zooming in, or zooming out to below baseScale, pivots at the view centre. Other zoom-out
     * steps pivot at x 0 if scaling about the centre would pull the left edge into view, or at the
     * view width if the right edge would; the right-edge check wins when both hold.
     */
    private PointF getScaleCenter(float scale, float[] values) {
        PointF pointF;
        if (values[Matrix.MSCALE_X] * scale < imageView.baseScale || scale >= 1f) {
            pointF = new PointF(imageView.getWidth() / 2, imageView.getHeight() / 2);
        } else {
            float pX = imageView.getWidth() / 2;
            float pY = imageView.getHeight() / 2;
            if ((imageView.getWidth() / 2 - values[Matrix.MTRANS_X]) * scale < imageView.getWidth() / 2)
                pX = 0f;
            if ((values[Matrix.MTRANS_X] + imageView.baseWidth * values[Matrix.MSCALE_X] - imageView.getWidth() / 2) * scale < imageView.getWidth() / 2)
                pX = imageView.getWidth();
            pointF = new PointF(pX, pY);
        }
        return pointF;
    }

    /**
     * Example: at scale 4 a factor of 2 would reach 8, so it becomes 6 / 4 = 1.5. Shrinking is not
     * capped here.
     */
    private float limitScale(float scale, float[] values) {
        float limited = scale;
        if ((values[Matrix.MSCALE_X] * scale > maxScale))
            limited = maxScale / values[Matrix.MSCALE_X];
        return limited;
    }

    private void notifyZoomStart() {
        if (imageView.movingListener != null)
            imageView.movingListener.onGestureStart();
    }

    private void notifyZoomEnd() {
        if (imageView.movingListener != null)
            imageView.movingListener.onGestureEnd();
    }

    /**
     * Skips the step when fewer than two pointers are down or the fingers are 10 px apart or less,
     * keeping lastDistance. Otherwise the factor is new distance over last distance, e.g. 220 /
     * 200 = 1.1, which is then capped and applied about getScaleCenter's pivot.
     */
    private void handleZoom(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return;
        }
        float diff = getDistance(event);
        if (diff > 10f) {
            float scale = diff / lastDistance;
            lastDistance = diff;
            matrix.set(imageView.getImageMatrix());
            float[] values = new float[9];
            matrix.getValues(values);
            scale = limitScale(scale, values);
            PointF pointF = getScaleCenter(scale, values);
            matrix.postScale(scale, scale, pointF.x, pointF.y);
            imageView.setImageMatrix(matrix);
        }
    }

    private float getDistance(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private void resetEdgeFlags() {
        canScrollLeft = true;
        canScrollRight = true;
        needsReset = true;
        float[] values = new float[9];
        imageView.getImageMatrix().getValues(values);
        if (values[Matrix.MTRANS_X] >= 0f)
            canScrollRight = false;
        if (imageView.baseWidth * values[Matrix.MSCALE_X] + values[Matrix.MTRANS_X] <= imageView.getWidth())
            canScrollLeft = false;
    }

    /**
     * Uses an exact float comparison, so any scale even slightly off baseScale counts as scaled.
     */
    private boolean isScaled() {
        float[] values = new float[9];
        imageView.getImageMatrix().getValues(values);
        if (values[Matrix.MSCALE_X] != imageView.baseScale)
            return true;
        return false;
    }

    /**
     * Below baseScale, imageView.matrix is put back. Otherwise an image shorter than the view is
     * centred vertically: 1000 px in a 1600 px view targets y 300, so from 250 it shifts by 50.
     */
    private void centerVertically() {
        if (isScaleAtMin())
        {
            matrix.set(imageView.matrix);
            imageView.setImageMatrix(matrix);
        }
        else
        {
            float[] values = new float[9];
            imageView.getImageMatrix().getValues(values);
            float scaledHeight = imageView.baseHeight * values[Matrix.MSCALE_Y];
            if (scaledHeight < imageView.getHeight())
            {
                float targetY = (imageView.getHeight() - scaledHeight) / 2;
                if (targetY != values[Matrix.MTRANS_Y])
                {
                    matrix.set(imageView.getImageMatrix());
                    matrix.postTranslate(0f, targetY - values[Matrix.MTRANS_Y]);
                    imageView.setImageMatrix(matrix);
                }
            }
        }
    }

    private boolean isScaleAtMin()
    {
        float[] values = new float[9];
        imageView.getImageMatrix().getValues(values);
        if (values[Matrix.MSCALE_X] < imageView.baseScale)
            return true;
        return false;
    }

    private void setupScaleType()
    {
        if (imageView.getScaleType() != ImageView.ScaleType.CENTER)
        {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            return;
        }
        mode = 3;
    }

    public void resetZoom()
    {
        float scale;
        if (isScaled())
            scale = 1f;
        else
            scale = doubleTapScale;
        matrix.set(imageView.matrix);
        matrix.postScale(scale, scale, imageView.getWidth() / 2, imageView.getHeight() / 2);
        imageView.setImageMatrix(matrix);
    }

    /**
     * At base scale this only ends the gesture. Moves of 10 px or less from lastPoint are skipped
     * without updating it, so slow drags accumulate. dy is clamped first, and limitTranslateX
     * compares against that clamped value.
     */
    public void handleDrag(MotionEvent event)
    {
        if (isScaled())
        {
            float dx = event.getX() - lastPoint.x;
            float dy = event.getY() - lastPoint.y;
            if (Math.sqrt(dx * dx + dy * dy) > 10.0D)
            {
                lastPoint.set(event.getX(), event.getY());
                matrix.set(imageView.getImageMatrix());
                float[] values = new float[9];
                matrix.getValues(values);
                float limitedDy = limitTranslateY(values, dy);
                float limitedDx = limitTranslateX(values, dx, limitedDy);
                matrix.postTranslate(limitedDx, limitedDy);
                imageView.setImageMatrix(matrix);
            }
        }
        else
        {
            notifyZoomEnd();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        boolean continueProcessing = true;
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
            {
                mode = 1;
                lastPoint.set(event.getX(), event.getY());
                setupScaleType();
                notifyZoomStart();
                resetEdgeFlags();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
            {
                if (mode != 3)
                {
                    mode = 2;
                    lastDistance = getDistance(event);
                } else {
                    return continueProcessing;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {
                centerVertically();
                notifyZoomEnd();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mode == 2) {
                    handleZoom(event);
                } else if (mode == 1) {
                    handleDrag(event);
                }
                else
                {
                    notifyZoomEnd();
                }
            }
        }

        continueProcessing = imageView.gestureDetector.onTouchEvent(event);
        return continueProcessing;
    }
}
