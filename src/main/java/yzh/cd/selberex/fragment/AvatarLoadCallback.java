/*
 * Fills MineFragment's avatar and nickname after a login attempt. A successful login loads the
 * live profile. A failed one falls back to the info string cached in UserPrefs, or to the default
 * avatar and a fixed placeholder name when nothing is cached.
 */
package yzh.cd.selberex.fragment;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import org.xutils.x;

import marketplace.selberex.R;
import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.selberex.util.BitmapUtils;
import yzh.cd.selberex.util.LoginListener;

class AvatarLoadCallback implements LoginListener
{
    final MineFragment outer;

    AvatarLoadCallback(MineFragment outer)
    {
        this.outer = outer;
    }

    @Override
    public void onLoginSuccess()
    {
        outer.loadProfile();
    }

    @Override
    public void onLoginFailure()
    {
        String info = UserPrefs.getInfo(outer.context);
        if (!TextUtils.isEmpty(info))
        {
            // cached as nickname^avatar url
            String[] parts = info.split("\\^");

            // Needs at least one caret in the cached value, because parts[1] is taken as the
            // avatar URL and parts[0] as the nickname.
            x.image().loadDrawable(parts[1], outer.imageOptions, new AvatarDrawableCallback(this));
            outer.nicknameView.setText(parts[0]);
        }
        else
        {
            outer.avatarView.setImageBitmap(BitmapUtils.toRoundBitmap(BitmapFactory.decodeResource(outer.getResources(), R.drawable.default_avatar)));
            outer.nicknameView.setText("佚名");
        }
    }
}
