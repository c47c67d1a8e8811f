/*
 * Compresses the activity's avatarBitmap to JPEG in memory and passes the bytes as an input stream
 * to uploadAvatar. An IOException from the upload hides the loading dialog and shows prompt_65.
 */
package app.selberex.login;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import marketplace.selberex.R;
import yzh.cd.selberex.util.ToastUtils;

/**
 * Classname UploadImageRunnable
 * Description 上传头像的线程
 */
class UploadImageRunnable implements Runnable {

    final Activity_RigisterDetails activity;

    UploadImageRunnable(Activity_RigisterDetails activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 50 on the 0–100 JPEG scale. The whole compressed image is held in the byte
        // buffer.
        activity.avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        // The stream reads from the array that toByteArray returns.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        try {
            activity.uploadAvatar(isBm);
        } catch (IOException e) {
            activity.loadingDialog.hideLoading(false);
            ToastUtils.showCenteredToast(activity.context, activity.getResources().getString(R.string.prompt_65), 50);
            e.printStackTrace();
        }
    }
}
