/*
 * xUtils load callback that puts a loaded image into a MatrixImageView. Cancellation, errors and
 * completion are ignored, so the view keeps whatever it showed before.
 */
package app.selberex.views;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.xutils.common.Callback;

class ImageLoadCallback implements Callback.CommonCallback<Drawable>
{
    final ImagePagerAdapter adapter;
    final MatrixImageView imageView;

    ImageLoadCallback(ImagePagerAdapter pagerAdapter, MatrixImageView view)
    {
        adapter = pagerAdapter;
        imageView = view;
    }

    public void onCancelled(Callback.CancelledException cex)
    {
    }

    public void onError(Throwable ex, boolean isOnCallback)
    {
    }

    public void onFinished()
    {
    }

    public void onSuccess(Drawable drawable)
    {
        // The cast requires a BitmapDrawable; any other Drawable subclass throws
        // ClassCastException here.
        BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
        imageView.setImageBitmap(bitmapDrawable.getBitmap());
    }
}
