/*
 * Handles the avatar image load that AvatarLoadCallback starts, and draws into the MineFragment it
 * reaches through loader.outer. On success the drawable becomes a bitmap cropped round. On error
 * the bundled default avatar is shown round instead, so a failed load still ends with an avatar.
 * Cancellation and completion do nothing.
 */
package yzh.cd.selberex.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import marketplace.selberex.R;
import yzh.cd.selberex.util.BitmapUtils;
import yzh.cd.selberex.util.DrawableUtils;

class AvatarDrawableCallback implements CommonCallback<Drawable>
{
    final AvatarLoadCallback loader;

    AvatarDrawableCallback(AvatarLoadCallback loader)
    {
        this.loader = loader;
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        Bitmap bitmap = BitmapUtils.toRoundBitmap(BitmapFactory.decodeResource(loader.outer.getResources(), R.drawable.default_avatar));
        loader.outer.avatarView.setImageBitmap(bitmap);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(Drawable drawable) {
        // The drawable is converted first because toRoundBitmap works on a Bitmap.
        Bitmap bitmap = DrawableUtils.drawableToBitmap(drawable);
        bitmap = BitmapUtils.toRoundBitmap(bitmap);

        loader.outer.avatarView.setImageBitmap(bitmap);
    }
}
