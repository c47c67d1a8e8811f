/*
 * An ImageView with a black background that starts FIT_CENTER and hands touches to a
 * MatrixTouchListener. It also builds a GestureDetector around a GestureListener that shares that
 * same listener. Whenever a bitmap is set, it records the fitted image's base width, height and
 * scale from the view's image matrix. If the view has no width yet, it defers that step to an
 * ImageInitListener that runs before drawing.
 */
package app.selberex.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class MatrixImageView extends ImageView {
	
	Matrix matrix = new Matrix();
	GestureDetector gestureDetector;
	RefreshCallback singleTapListener;
	MovingListener movingListener;

	
	/**
	 * Package-visible values taken from the fitted image matrix by computeBaseValues.
	 */
	float baseHeight;
	float baseWidth;
	float baseScale;
	
	public MatrixImageView(Context context) {
		super(context, null);
		MatrixTouchListener onTouchListener = new MatrixTouchListener(this);
		setOnTouchListener(onTouchListener);
		gestureDetector = new GestureDetector(getContext(), new GestureListener(this ,onTouchListener));
		setBackgroundColor(0xFF000000);
		setScaleType(ImageView.ScaleType.FIT_CENTER);
		
	}

	public MatrixImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		MatrixTouchListener onTouchListener = new MatrixTouchListener(this);
		setOnTouchListener(onTouchListener);
		gestureDetector = new GestureDetector(getContext(), new GestureListener(this ,onTouchListener));
		setBackgroundColor(0xFF000000);
		setScaleType(ImageView.ScaleType.FIT_CENTER);
	}

	final void computeBaseValues() {
        // Copies the matrix FIT_CENTER produced, so it must run after layout.
        matrix.set(getImageMatrix());
        float[] matrixValues = new float[9];
        matrix.getValues(matrixValues);
		// Example: a 1080x1920 view showing a 540x480 bitmap fits at scale 2, with a y translation
		// of 480. That gives baseWidth 540 and baseHeight (1920-960)/2 = 480, which is the bitmap
		// size.
		baseWidth= getWidth()/matrixValues[Matrix.MSCALE_X];
		baseHeight=  (getHeight()-2*matrixValues[Matrix.MTRANS_Y])/matrixValues[Matrix.MSCALE_Y];
		baseScale = matrixValues[Matrix.MSCALE_X];
	}
	
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		// A width of 0 means layout has not run yet, so the image matrix is not ready.
		if(getWidth() == 0){
			ViewTreeObserver vto = this.getViewTreeObserver();
			vto.addOnPreDrawListener(new ImageInitListener(this));
		}else{
			computeBaseValues();
		}
	}
	
	public void setOnMovingListener(MovingListener listener){
		movingListener = listener;
	}
	
	public void setOnSingleTapListener(RefreshCallback listener){
		this.singleTapListener = listener;
	}

}
