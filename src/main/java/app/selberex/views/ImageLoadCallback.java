package app.selberex.views;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.xutils.common.Callback;

/**
 * Only success is handled. Errors, cancellation and finish leave the image view as it was
 * inflated.
 */
class ImageLoadCallback implements Callback.CommonCallback<Drawable>
{
    final ImagePagerAdapter adapter;
    final MatrixImageView imageView;

    ImageLoadCallback(ImagePagerAdapter paramImagePagerAdapter, MatrixImageView MatrixImageView)
    {
        adapter = paramImagePagerAdapter;
        imageView = MatrixImageView;
    }

    public void onCancelled(Callback.CancelledException paramCancelledException)
    {
    }

    public void onError(Throwable paramThrowable, boolean paramBoolean)
    {
    }

    public void onFinished()
    {
    }

    public void onSuccess(Drawable paramDrawable)
    {
        // Assumes the loader returns a BitmapDrawable; any other Drawable type throws
        // ClassCastException here.
        BitmapDrawable bitmapDrawable = (BitmapDrawable)paramDrawable;
        imageView.setImageBitmap(bitmapDrawable.getBitmap());
    }
}
