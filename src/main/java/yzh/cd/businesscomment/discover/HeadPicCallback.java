/*
 * Shows the buyer's avatar as a round bitmap. A loaded drawable is turned into a bitmap and
 * rounded. On a load error the bundled default head image is decoded, rounded and shown instead. A
 * cancelled load leaves the view unchanged.
 */
package yzh.cd.businesscomment.discover;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import org.xutils.common.Callback;

import marketplace.selberex.R;
import yzh.cd.selberex.util.BitmapUtils;
import yzh.cd.selberex.util.DrawableUtils;

class HeadPicCallback implements Callback.CommonCallback<Drawable> {
    final Activity_BuyerDetails details;
    HeadPicCallback(Activity_BuyerDetails details){
        this.details=details;
    }
    @Override
    public void onSuccess(Drawable result) {
        Bitmap roundedBitmap = BitmapUtils.toRoundBitmap(DrawableUtils.drawableToBitmap(result));
        details.headPicView.setImageBitmap(roundedBitmap);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Bitmap defaultHead = BitmapFactory.decodeResource(details.getResources(), R.mipmap.circle_user_head_def);
        Bitmap roundedBitmap = BitmapUtils.toRoundBitmap(defaultHead);
        details.headPicView.setImageBitmap(roundedBitmap);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
