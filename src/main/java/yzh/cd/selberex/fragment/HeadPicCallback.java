/*
 * Draws the profile picture loaded in MineFragment.loadProfile into the fragment's avatar view,
 * cropped round. On error the bundled default avatar is shown round instead. Cancellation and
 * completion do nothing.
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

class HeadPicCallback implements CommonCallback<Drawable>
{
    final MineFragment fragment;

    HeadPicCallback(MineFragment outer)
    {
        fragment = outer;
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        Bitmap bitmap = BitmapUtils.toRoundBitmap(BitmapFactory.decodeResource(fragment.getResources(), R.drawable.default_avatar));
        fragment.avatarView.setImageBitmap(bitmap);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(Drawable drawable) {
        // Converted to a Bitmap first because the rounding helper takes a bitmap.
        Bitmap bitmap = DrawableUtils.drawableToBitmap(drawable);
        bitmap = BitmapUtils.toRoundBitmap(bitmap);

        fragment.avatarView.setImageBitmap(bitmap);
    }
}
