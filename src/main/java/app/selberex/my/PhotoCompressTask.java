/*
 * Runnable that turns a bitmap into an in-memory JPEG stream and hands it to the change photo
 * screen's upload.
 */
package app.selberex.my;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Compresses to JPEG at quality 50 of 100 entirely in memory, then uploads the bytes.
 */
class PhotoCompressTask implements Runnable {
    final Activity_ChangPhoto activity;
    final Bitmap bitmap;

    PhotoCompressTask(Activity_ChangPhoto activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
        // Wrapping the finished bytes lets uploadPhoto read them as a stream without any file.
        ByteArrayInputStream bais = new ByteArrayInputStream(bos.toByteArray());
        activity.uploadPhoto(bais);
    }
}
