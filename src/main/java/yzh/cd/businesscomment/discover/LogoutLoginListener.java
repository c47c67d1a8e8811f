/*
 * Runs when the user confirms the session error dialog that BlockRequestCallback opens. It
 * finishes the other registered activities, stores an empty password, and opens the login screen
 * with a fade in and fade out, in the same steps BuyerInfoLogoutListener uses.
 */
package yzh.cd.businesscomment.discover;

import android.content.Intent;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;
import app.selberex.views.ConfirmCallback;

class LogoutLoginListener implements ConfirmCallback {
    final BlockRequestCallback parentCallback;
    LogoutLoginListener(BlockRequestCallback parentCallback){
        this.parentCallback=parentCallback;
    }
    @Override
    public void onConfirm() {
        // finish all other activities, and then start login activity
        MyApplication.finishOtherActivities();

        UserPrefs.setPwd(parentCallback.details.context, "");

        //跳转至登陆页
        Intent mIntent = new Intent(parentCallback.details.context, Activity_Login.class);
        parentCallback.details.startActivity(mIntent);

        //给出两个Activity切换动画效果
        parentCallback.details.overridePendingTransition(R.anim.gradually_in, R.anim.gradually_out);
    }
}
