/*
 * Receives the result of an avatar image load and puts a round-cropped bitmap into the activity's
 * head picture view. On success the loaded drawable is converted to a bitmap first. On error the
 * bundled default seller logo is decoded instead, so both outcomes end with a rounded image.
 * Cancel and finish do nothing.
 */
package app.selberex.my;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import marketplace.selberex.R;
import yzh.cd.selberex.util.BitmapUtils;
import yzh.cd.selberex.util.DrawableUtils;

class AvatarLoadCallback implements org.xutils.common.Callback.CommonCallback<Drawable> {
    final Activity_UserInfo activity;

    AvatarLoadCallback(Activity_UserInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Falling back to a bundled resource means a failed download still shows a placeholder in
        // the same round style.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.seller_default_logo);
        Bitmap circleBitmap = BitmapUtils.toRoundBitmap(bitmap);
        activity.headPicView.setImageBitmap(circleBitmap);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(Drawable result) {
        Bitmap bitmap = DrawableUtils.drawableToBitmap(result);
        Bitmap circleBitmap = BitmapUtils.toRoundBitmap(bitmap);
        activity.headPicView.setImageBitmap(circleBitmap);
    }
}
