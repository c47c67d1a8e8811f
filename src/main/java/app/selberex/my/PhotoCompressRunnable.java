package app.selberex.my;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 压缩图片
 */

class PhotoCompressRunnable implements Runnable {
    final Activity_ChangPhoto activity;
    final Bitmap bitmap;

    /**
     * Encodes the bitmap as JPEG at quality 50 into a byte buffer and uploads it.
     */
    PhotoCompressRunnable(Activity_ChangPhoto activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
        ByteArrayInputStream bais = new ByteArrayInputStream(bos.toByteArray());
        activity.uploadPhoto(bais);
    }
}
