/*
 * Shows a screen with two routes and lets the user take the phone route only after retyping the
 * password stored in UserPrefs. Tapping set_phone opens a password dialog that is built once and
 * reused. On confirm (onClick), a matching password opens Activity_SetNewLandPwd with type 1,
 * while a mismatch turns the tip red, shakes it and clears the input. Tapping set_email sends the
 * logged-in username as mobile to the send-code endpoint, or asks for login first with
 * LandCallback. onCreate registers the activity in both MyApplication activity lists and onDestroy
 * removes it.
 */
package app.selberex.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Timer;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.KeyboardHelper;
import yzh.cd.selberex.util.LoginRequester;
import app.selberex.views.CenteredDialog;

/***
 * 忘记修改登录密码的界面,,使用手机验证码
 */
@ContentView(R.layout.activity_land)
public class Activity_Land extends Activity implements View.OnClickListener {
    @ViewInject(R.id.back)
    private View backView;
    @ViewInject(R.id.title)
    private TextView titleView;
    MyApplication app;

    Context context;

    CenteredDialog dialog;
    private View dialogCloseView;
    View dialogConfirmView;
    private TextView dialogTip;
    EditText pwdInput;
    private TextView dialogTitle;

    private Animation shakeAnim;


    private void initView() {
        // Needs context, which onCreate assigns before calling initView; shakeAnim is reused by
        // every wrong-password attempt in onClick.
        shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake);
        backView.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.safe_land));

    }

    /**
     * Builds the dialog and wires its views only on the first call; later calls reuse it and just
     * reset its state.
     */
    private void showDialog(String title) {
        if (dialog == null) {
            dialog = new CenteredDialog(context);
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
            dialog.setCenteredContent(v, false);

            dialogCloseView = v.findViewById(R.id.dialog_close);
            dialogConfirmView = v.findViewById(R.id.dialog_confirm);
            dialogTitle = (TextView) v.findViewById(R.id.dialog_title);
            pwdInput = (EditText) v.findViewById(R.id.dialog_pwd);
            dialogTip = (TextView) v.findViewById(R.id.dialog_tip);

            // Only the confirm button is routed to this activity's onClick, so onClick only ever
            // handles the password check.
            dialogCloseView.setOnClickListener(new LandDismissClickListener(this));
            dialogConfirmView.setOnClickListener(this);

            pwdInput.addTextChangedListener(textWatcher);
        }

        // The tip text, its color and the input are reset on every show because a failed attempt
        // leaves the tip red with the error text.
        dialogTip.setText(getResources().getString(R.string.dialog_tip));
        dialogTip.setTextColor(Color.BLACK);
        dialogTitle.setText(title);
        pwdInput.setText("");
        dialog.show();

        // Runs ShowKeyboardTask 500 ms later on a Timer background thread, after the dialog has
        // been shown.
        new Timer().schedule(new ShowKeyboardTask(this), 500);
    }

    /**
     * Posts the logged-in username as the mobile field, so app.user must be non-null;
     * onClickMethod checks this before calling.
     */
    final void requestByMobile() {
        RequestParams params = new RequestParams(ApiEndpoints.sendCodeUrl);
        params.addBodyParameter("mobile", app.user.getUsername());
        x.http().post(params, new SendCodeCallback(this));
    }

    @Event(value = {R.id.back, R.id.set_phone, R.id.set_email}, type = View.OnClickListener.class)
    private void onClickMethod(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.set_phone:
                showDialog(getResources().getString(R.string.verify_old_phone));
                break;
            case R.id.set_email:
                if (app.user == null) {
                    // With no user, login is requested and LandCallback gets control afterwards
                    // instead of the code being sent right away.
                    LoginRequester.requestLogin(context, true,new LandCallback(this));//未登录
                } else {
                    requestByMobile();
                }
                break;
            default:
                break;
        }
    }

    //-登陆密码校验部分
    TextWatcher textWatcher = new LandPwdTextWatcher(this);

    @Override
    public void onClick(View v) {
        // The typed text is never null, so a null stored password makes TextUtils.equals return
        // false and the check fail.
        if (TextUtils.equals(pwdInput.getText().toString(), UserPrefs.getPwd(context))) {
            KeyboardHelper.getInstance(context).hideKeyboard(pwdInput);
            dialog.dismiss();

            Intent i = new Intent(context, Activity_SetNewLandPwd.class);
            // Type 1 is neither 0 nor 3, so Activity_SetNewLandPwd takes its logged-in change
            // path, submitPasswordChange, rather than the code-based reset.
            i.putExtra("type", 1);
            startActivity(i);
        } else {
            dialogTip.setTextColor(ContextCompat.getColor(context, R.color.deep_red));
            dialogTip.setText(getResources().getString(R.string.pwd_error));

            dialogTip.startAnimation(shakeAnim);
            pwdInput.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        // Registered in both lists that finishMainActivities and finishOtherActivities act on,
        // which Activity_Pay_Result and Activity_Setting call; onDestroy removes it from both.
        MyApplication.addMainActivity(this);
        MyApplication.addOtherActivity(this);
        // context must be set before initView, which loads the animation through it.
        context = this;
        app = (MyApplication) getApplicationContext();

        initView();
    }

    @Override
    protected void onDestroy() {
        MyApplication.removeOtherActivity(this);
        MyApplication.removeMainActivity(this);
        super.onDestroy();
    }
}
