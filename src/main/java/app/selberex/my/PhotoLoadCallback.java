/*
 * Puts a loaded photo into the change-photo screen's photo view. If the load fails, it sets the
 * hint drawable as that view's background instead. Cancel and finish do nothing.
 */
package app.selberex.my;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import marketplace.selberex.R;

class PhotoLoadCallback implements org.xutils.common.Callback.CommonCallback<Drawable> {
    final Activity_ChangPhoto activity;

    PhotoLoadCallback(Activity_ChangPhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.photoView.setBackgroundResource(R.drawable.hint);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(Drawable result) {
        // The cast requires the loader to deliver a BitmapDrawable; any other Drawable type throws
        // ClassCastException here.
        BitmapDrawable drawable = (BitmapDrawable) result;
        Bitmap b = drawable.getBitmap();
        activity.photoView.setImageBitmap(b);
    }
}
