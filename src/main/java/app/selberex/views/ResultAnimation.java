/*
 * Draws an animated result badge: a circle stroke drawn over 1000 ms, then either a green check
 * over 500 ms or a red cross as two 300 ms strokes. Each ValueAnimator reports to
 * onAnimationUpdate, which stores its 0..1 progress, redraws, and starts the next animator once
 * one reaches exactly 1. onDraw turns each progress value into a partial path with PathMeasure,
 * and onMeasure fixes the size at 50 dp square.
 */
package app.selberex.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

public class ResultAnimation extends View implements ValueAnimator.AnimatorUpdateListener {

    private Context context;
    private int strokeWidth;
    private Paint paint;
    private Path circlePath;
    private Path circleSegment;
    private Path checkPath;
    private Path checkSegment;
    private Path crossPathA;
    private Path crossPathB;
    private Path crossSegmentA;
    private Path crossSegmentB;
    private ValueAnimator circleAnimator;
    private ValueAnimator checkAnimator;
    private ValueAnimator crossAnimator;
    private ValueAnimator crossSecondAnimator;
    private PathMeasure pathMeasure;

    /**
     * 1 selects the green check; any other value, including the default 2, selects the red cross.
     */
    private int resultType = 2;//whether success or failure
    private float circleProgress;
    private float checkProgress;
    private float crossProgress;
    private float crossSecondProgress;


    public ResultAnimation(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ResultAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ResultAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 2.0 gives (int)(0.5 + 6) = 6.
     */
    private int dipToPx(int i) {
        return (int) (0.5f + i * context.getResources().getDisplayMetrics().density);
    }

    private void init() {
        strokeWidth = dipToPx(3);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);

        initPaths();
    }

    private void initPaths() {
        circlePath = new Path();
        circleSegment = new Path();
        checkPath = new Path();
        checkSegment = new Path();
        crossPathA = new Path();
        crossPathB = new Path();
        crossSegmentA = new Path();
        crossSegmentB = new Path();

        pathMeasure = new PathMeasure();

        // Only the circle animator starts on construction; onAnimationUpdate starts each later one
        // in sequence.
        circleAnimator = ValueAnimator.ofFloat(0, 1f);
        circleAnimator.setDuration(1000l);
        circleAnimator.start();
        circleAnimator.addUpdateListener(this);

        checkAnimator = ValueAnimator.ofFloat(0, 1f);
        checkAnimator.setDuration(500l);
        checkAnimator.addUpdateListener(this);

        crossAnimator = ValueAnimator.ofFloat(0, 1f);
        crossAnimator.setDuration(300l);
        crossAnimator.addUpdateListener(this);

        crossSecondAnimator = ValueAnimator.ofFloat(0, 1f);
        crossSecondAnimator.setDuration(300l);
        crossSecondAnimator.addUpdateListener(this);
    }

    /**
     * The check or the first cross stroke starts depending on resultType when the circle's
     * progress reaches 1. The first cross stroke reaching 1 starts the second.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation.equals(circleAnimator)) {
            circleProgress = (float) animation.getAnimatedValue();
            invalidate();

            if (circleProgress == 1f) {
                if (resultType == 1)
                    checkAnimator.start();
                else
                    crossAnimator.start();
            }
        } else if (animation.equals(checkAnimator)) {
            checkProgress = (float) animation.getAnimatedValue();
            invalidate();
        } else if (animation.equals(crossAnimator)) {
            crossProgress = (float) animation.getAnimatedValue();
            invalidate();
            if (crossProgress == 1f) {
                crossSecondAnimator.start();
            }
        } else if (animation.equals(crossSecondAnimator)) {
            crossSecondProgress = (float) animation.getAnimatedValue();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Colour is chosen on every draw, so setmResultType changes it without restarting any
        // animator.
        if (resultType == 1)
            paint.setColor(Color.GREEN);
        else
            paint.setColor(Color.RED);

        // Centred at (w/2, w/2) with the radius inset by the stroke width; onMeasure keeps the
        // view square.
        circlePath.addCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2 - strokeWidth, Path.Direction.CW);
        pathMeasure.setPath(circlePath, false);
        // Copies the first progress fraction of the outline, so a progress of 0.25 draws a quarter
        // arc.
        pathMeasure.getSegment(0, circleProgress * pathMeasure.getLength(), circleSegment, true);
        canvas.drawPath(circleSegment, paint);


        if (resultType == 1) {
            // Runs from (w/4, w/2) to (w/2, 3w/4) to (3w/4, w/4) in integer pixels, so w 150 gives
            // 37, 75 and 111.
            checkPath.moveTo(getWidth() / 4, getWidth() / 2);
            checkPath.lineTo(getWidth() / 2, getWidth() / 4 * 3);
            checkPath.lineTo(getWidth() / 4 * 3, getWidth() / 4);

            if (circleProgress == 1f) {
                pathMeasure.nextContour();
                pathMeasure.setPath(checkPath, false);
                pathMeasure.getSegment(0, checkProgress * pathMeasure.getLength(), checkSegment, true);
                canvas.drawPath(checkSegment, paint);
            }
        } else {
            // The two diagonals span w/4 to 3w/4: A runs from top right to bottom left, and B from
            // top left to bottom right.
            crossPathA.moveTo(getWidth() / 4 * 3, getWidth() / 4);
            crossPathA.lineTo(getWidth() / 4, getWidth() / 4 * 3);
            crossPathB.moveTo(getWidth() / 4, getWidth() / 4);
            crossPathB.lineTo(getWidth() / 4 * 3, getWidth() / 4 * 3);

            if (circleProgress == 1f) {
                pathMeasure.nextContour();
                pathMeasure.setPath(crossPathA, false);
                pathMeasure.getSegment(0, crossProgress * pathMeasure.getLength(), crossSegmentA, true);
                canvas.drawPath(crossSegmentA, paint);
            }
            // The second stroke is drawn only after the first has finished.
            if (crossProgress == 1f) {
                pathMeasure.nextContour();
                pathMeasure.setPath(crossPathB, false);
                pathMeasure.getSegment(0, crossSecondProgress * pathMeasure.getLength(), crossSegmentB, true);
                canvas.drawPath(crossSegmentB, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Always 50 dp square, whatever the parent's measure specs ask: 150 px at density 3.
        setMeasuredDimension(dipToPx(50), dipToPx(50));
    }

    public void setmResultType(int resultType) {
        this.resultType = resultType;
        invalidate();
    }
}
