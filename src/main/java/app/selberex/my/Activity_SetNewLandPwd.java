/*
 * Lets the user set a new login password, typed twice, by one of two routes chosen by the "type"
 * extra. Types 0 and 3, and a missing extra, reset it through retrievePasswordUrl with the phone
 * number and code from the "tel" and "code" extras. Any other type, such as 1 from Activity_Land,
 * changes the logged-in user's password through editUserUrl, or first asks for login with
 * PwdChangeListener. Both inputs share one NewPwdTextWatcher, and checkPwdMatch keeps submit
 * disabled until they agree. Submit shows a loading state that stopLoading clears, and onCreate
 * and onDestroy add and remove the screen in both MyApplication lists.
 */
package app.selberex.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.HideKeyboardActivity;
import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.LoginRequester;
import yzh.cd.selberex.util.Md5Utils;

/***
 * 找回/设置 登陆密码 的界面
 */
@ContentView(R.layout.activity_set_new_pwd)
public class Activity_SetNewLandPwd extends HideKeyboardActivity {
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.back)
    private View backView;
    @ViewInject(R.id.new_pwd)
    EditText newPwdInput;
    @ViewInject(R.id.confirm_new_pwd)
    private EditText confirmPwdInput;
    @ViewInject(R.id.submit)
    TextView submitButton;
    @ViewInject(R.id.loading_icon)
    private ImageView loadingIcon;

    Context context;
    Dialog loadingDialog;
    private Animation rotateAnim;

    private String phone;
    private String verifyCode;

    MyApplication app;
    int type = 0;//type=0或3 用验证码找回密码;其他 登录后修改密码

    private void initDialog() {
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        loadingDialog.setContentView(v);
        // PwdDialogKeyListener receives key events while the loading dialog is showing.
        loadingDialog.setOnKeyListener(new PwdDialogKeyListener(this));
    }

    private void initView() {
        Intent i = getIntent();
        // tel and code are used only by resetPassword, so on the logged-in path they may be
        // absent.
        phone = i.getStringExtra("tel");
        verifyCode = i.getStringExtra("code");
        // A missing extra gives 0, which selects the code-based reset.
        type = i.getIntExtra("type", 0);

        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
        rotateAnim.setInterpolator(lin);

        titleView.setText(getResources().getString(R.string.reset_safe_pwd));
        backView.setVisibility(View.VISIBLE);

        newPwdInput.addTextChangedListener(textWatcher);
        // One watcher serves both fields, so an edit to either one leads to the same check.
        confirmPwdInput.addTextChangedListener(textWatcher);
    }


    TextWatcher textWatcher = new NewPwdTextWatcher(this);

    private void startLoading() {
        submitButton.setText("");
        loadingDialog.show();
        loadingIcon.startAnimation(rotateAnim);
        loadingIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Enables submit only for a non-empty new password that exactly equals the confirmation:
     * "abc"/"abc" enables it, while "abc"/"abd" and ""/"" disable it.
     */
    final void checkPwdMatch() {
        String newStr = newPwdInput.getText().toString();
        String confirmStr = confirmPwdInput.getText().toString();

        if (!TextUtils.isEmpty(newStr) && TextUtils.equals(newStr, confirmStr)) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    //提交登陆密码
    final void submitPasswordChange() {
        RequestParams params = new RequestParams(ApiEndpoints.editUserUrl);
        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("session_id", app.user.getSessionid());
        // Old and new passwords are both sent as MD5 hashes; the old one comes from app.user, not
        // from a field on this screen.
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("newpassword", Md5Utils.md5(newPwdInput.getText().toString()));
        // Nickname, head picture and age group are sent with their current values from app.user
        // along with the new password.
        params.addBodyParameter("nickname", app.user.getNickname());
        params.addBodyParameter("headpic", app.user.getHeadpic());
        params.addBodyParameter("agegroup", app.user.getAgegroup());
        x.http().post(params, new SetPwdCallback(this));
    }

    //忘记登陆密码并修改的接口

    private void resetPassword(int type) {
        // Uses the phone and code from the launching intent rather than a logged-in user.
        RequestParams params = new RequestParams(ApiEndpoints.retrievePasswordUrl);
        params.addBodyParameter("username", phone);
        params.addBodyParameter("newpassword", Md5Utils.md5(newPwdInput.getText().toString()));
        params.addBodyParameter("verifycode", verifyCode);
        // The type is passed on to UpdatePwdCallback, so it can tell 0 from 3.
        x.http().post(params, new UpdatePwdCallback(this, type));
    }

    //点击事件：submit
    @Event(value = {R.id.back, R.id.submit}, type = View.OnClickListener.class)
    private void onClickMethod(View v) {
        switch (v.getId()) {
            case R.id.submit://提交登陆密码
                // Loading starts before either branch, including the login prompt, so leaving that
                // state depends on the public stopLoading.
                startLoading();
                if (type == 0 || type == 3) {
                    resetPassword(type);
                } else {
                    if (app.user == null) {
                        LoginRequester.requestLogin(context, true,new PwdChangeListener(this));//未登录
                    } else {
                        submitPasswordChange();
                    }
                }
                break;
            case R.id.back:
                // Calls the superclass's back handling directly.
                super.onBackPressed();
                break;
            default:
                break;
        }
    }

    public void stopLoading() {
        submitButton.setText(getResources().getString(R.string.save));
        loadingDialog.dismiss();
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        MyApplication.addMainActivity(this);
        MyApplication.addOtherActivity(this);
        context = this;
        app = (MyApplication) getApplicationContext();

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
