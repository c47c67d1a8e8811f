/*
 * Collects a new phone number and starts its verification. Tapping send_code shows a loading
 * dialog and a spinning icon, then posts the number to checkUsernameUrl with TelCheckCallback.
 * requestMobileCheck posts the same number to sendCodeUrl with SendMessageCallback, and
 * stopLoading undoes the loading state. The phone field's TelTextWatcher and a task scheduled 998
 * ms after setup both receive the activity. onCreate registers the screen in both MyApplication
 * lists and onDestroy removes it.
 */
package app.selberex.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.businesscomment.util.ApiEndpoints;

/**
 *设置手机号界面（跳冲来设置新的手机号码）
 */
@ContentView(R.layout.activity_safe_tel)
public class Activity_Safe_Tel extends Activity {
    @ViewInject(R.id.back)
    private View backView;
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.phone)
    EditText phoneInput;
    @ViewInject(R.id.send_code)
    TextView sendCodeButton;
    @ViewInject(R.id.loading_icon)
    private ImageView loadingIcon;

    Dialog loadingDialog;
    Context context;
    private Animation rotateAnim;


    private void initDialog() {
        // Built once in onCreate; startLoading and stopLoading only show and dismiss it, so it
        // must exist before any click.
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        loadingDialog.setContentView(v);
        // DialogKeyListener receives key events while the loading dialog has focus.
        loadingDialog.setOnKeyListener(new DialogKeyListener(this));

    }

    private void initView() {
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
        // Linear interpolation keeps the rotation at a constant speed, with no easing at the start
        // and end of each cycle.
        rotateAnim.setInterpolator(lin);

        titleView.setText(getResources().getString(R.string.phone_setting));
        backView.setVisibility(View.VISIBLE);

        // textWatcher is a field initializer, so it is already set when onCreate reaches this
        // line.
        phoneInput.addTextChangedListener(textWatcher);
        // ShowTelKeyboardTask runs on a Timer background thread about one second after setup.
        new Timer().schedule(new ShowTelKeyboardTask(this), 998);
    }


    TextWatcher textWatcher = new TelTextWatcher(this);

    private void startLoading() {
        // The button text is blanked so the spinning loadingIcon shows in its place; stopLoading
        // puts the text back.
        sendCodeButton.setText("");
        loadingDialog.show();
        loadingIcon.startAnimation(rotateAnim);
        loadingIcon.setVisibility(View.VISIBLE);
    }

    //发送验证码
    private void requestVerifyCode() {
        startLoading();
        RequestParams params = new RequestParams(ApiEndpoints.checkUsernameUrl);
        // The number is sent as username here but as mobile in requestMobileCheck.
        params.addBodyParameter("username", phoneInput.getText().toString());
        x.http().post(params, new TelCheckCallback(this));
    }

    /**
     * Unlike requestVerifyCode, this method does not start the loading state.
     */
    final void requestMobileCheck() {
        RequestParams params = new RequestParams(ApiEndpoints.sendCodeUrl);
        params.addBodyParameter("mobile", phoneInput.getText().toString());
        x.http().post(params, new SendMessageCallback(this));
    }

    @Event(value = {R.id.back, R.id.send_code}, type = View.OnClickListener.class)
    private void onClickMethod(View v) {
        // Views are matched by identity against the injected fields.
        if (v == backView) {
            onBackPressed();
        } else if (v == sendCodeButton) {
            requestVerifyCode();
        }
    }

    public void stopLoading() {
        sendCodeButton.setText(getResources().getString(R.string.get_sms_code));
        loadingDialog.dismiss();
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // context must be set before initView and initDialog, which both use it.
        context = this;
        MyApplication.addOtherActivity(this);
        MyApplication.addMainActivity(this);

        initView();
        initDialog();
    }

    @Override
    protected void onDestroy() {
        MyApplication.removeOtherActivity(this);
        MyApplication.removeMainActivity(this);
        super.onDestroy();
    }
}
