/*
 * Settings screen with a link to Activity_About and a logout. Logout goes through a confirmation
 * dialog built once and reused: its cancel button gets SettingDismissClickListener and its confirm
 * button is routed to onClick. Confirming dismisses the dialog and calls
 * MyApplication.finishOtherActivities. It then clears the password saved in UserPrefs, opens
 * Activity_Login with a scale transition and finishes this screen.
 */
package app.selberex.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import app.selberex.login.Activity_Login;

/**
 *设置界面（注销登录的按钮）
 */
@ContentView(R.layout.activity_setting)
public class Activity_Setting extends Activity implements View.OnClickListener {
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.back)
    private View backView;

    Dialog logoutDialog;
    private View logoutConfirmView;
    private View logoutCancelView;
    private Context context;

    private void showLogoutDialog() {
        // Created on first use only; later logouts reuse the same dialog and listeners.
        if (logoutDialog == null) {
            logoutDialog = new Dialog(context, R.style.dialog_style2);
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_confirm2, null);
            logoutConfirmView = v.findViewById(R.id.confirm);
            logoutCancelView = v.findViewById(R.id.cancel);

            logoutCancelView.setOnClickListener(new SettingDismissClickListener(this));
            logoutConfirmView.setOnClickListener(this);

            logoutDialog.setContentView(v);
        }
        logoutDialog.show();
    }

    @Event(value = {R.id.back, R.id.about, R.id.logout}, type = View.OnClickListener.class)
    private void onClickMethod(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.about:
                startActivity(new Intent(context, Activity_About.class));
                break;
            case R.id.logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Only the logout confirm button is given this listener, so every call here is a confirmed
     * logout.
     */
    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish so it is not left attached to the window of a
        // finishing activity.
        logoutDialog.dismiss();
        MyApplication.finishOtherActivities();
        // Overwrites the saved password with an empty string; Activity_Land and Activity_Safe
        // compare typed passwords against this value.
        UserPrefs.setPwd(context, "");
        startActivity(new Intent(context,Activity_Login.class));
        overridePendingTransition(R.anim.scale_enter, R.anim.scale_exit2);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Set after injection; showLogoutDialog and the click handlers use it.
        context = this;

        titleView.setText(getResources().getString(R.string.setting));
        backView.setVisibility(View.VISIBLE);
    }
}
