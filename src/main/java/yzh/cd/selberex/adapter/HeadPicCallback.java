/*
 * Finishes the avatar load that GoodsListAdapter starts for a row. On success it converts the
 * loaded drawable to a bitmap, rounds it and shows it. On error it shows the same round
 * placeholder that getView set first. Cancellation and completion do nothing. The target ImageView
 * is captured when the load starts.
 */
package yzh.cd.selberex.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.util.BitmapUtils;
import yzh.cd.selberex.util.DrawableUtils;

class HeadPicCallback implements Callback.CommonCallback<Drawable>
{
    final ImageView imageView;
    final GoodsListAdapter adapter;

    HeadPicCallback(GoodsListAdapter adapter, ImageView imageView)
    {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex)
    {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback)
    {
        // The placeholder is decoded again on each error instead of reusing a cached bitmap.
        Bitmap headpic = BitmapUtils.toRoundBitmap(BitmapFactory.decodeResource(
                adapter.context.getResources(),
                R.mipmap.home_users_forimg));
        imageView.setImageBitmap(headpic);
    }

    @Override
    public void onFinished()
    {

    }

    @Override
    public void onSuccess(Drawable drawable)
    {
        Bitmap headpic = BitmapUtils.toRoundBitmap(DrawableUtils.drawableToBitmap(drawable));
        imageView.setImageBitmap(headpic);
    }
}
