/*
 * Opens the user profile screen once the login requested from MineFragment's profile button
 * succeeds.
 */
package yzh.cd.selberex.fragment;

import android.content.Intent;

import app.selberex.my.Activity_UserInfo;
import yzh.cd.selberex.util.LoginListener;

class ProfileCallback implements LoginListener
{
    final MineFragment outer;

    ProfileCallback(MineFragment outer)
    {
        this.outer = outer;
    }

    @Override
    public void onLoginSuccess()
    {
        Intent intent = new Intent(outer.context, Activity_UserInfo.class);
        outer.startActivity(intent);
    }

    /**
     * A failed login leaves the user on the current screen.
     */
    @Override
    public void onLoginFailure()
    {

    }
}
