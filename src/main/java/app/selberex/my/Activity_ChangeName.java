/*
 * Lets the user edit their nickname and send it to the profile-editing endpoint. onCreate injects
 * views, fills the field from the logged-in user or, when there is none, from stored preferences,
 * and builds the loading dialog. Submitting hides the keyboard and asks for login if needed, then
 * shows the spinner and posts the whole profile with the new nickname. NameUpdateCallback receives
 * the reply, and onUpdateFailed puts the screen back with an error message.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.LoginRequester;
import yzh.cd.selberex.util.Md5Utils;

// 昵称
@ContentView(R.layout.activity_change_name)
public class Activity_ChangeName extends Activity {

    @ViewInject(R.id.submit_text)
    TextView statusText;

    @ViewInject(R.id.input_nickname)
    EditText nameEdit;

    @ViewInject(R.id.loading_image)
    private ImageView loadingImage;

    @ViewInject(R.id.back_layout)
    private View backButton;

    @ViewInject(R.id.title_text)
    private TextView titleText;

    MyApplication app;

    Context context;

    Dialog loadingDialog;

    private Animation rotateAnimation;

    /**
     * Built once in onCreate and reused by showLoading and onUpdateFailed; key presses while it is
     * shown go to NameDialogKeyListener.
     */
    private void createLoadingDialog() {
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        View loadingView = LayoutInflater.from(context).inflate(R.layout.loading_dialog_layout, null);
        loadingDialog.setContentView(loadingView);

        loadingDialog.setOnKeyListener(new NameDialogKeyListener(this));
    }

    /**
     * A field initializer runs before onCreate, so the watcher exists from construction but is
     * attached to the text field only in initViews.
     */
    TextWatcher nameWatcher = new NicknameTextWatcher(this);

    private void initViews() {
        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.load_animation_anti);
        rotateAnimation.setInterpolator(lin);

        titleText.setText(getResources().getString(R.string.nickname));
        backButton.setVisibility(View.VISIBLE);

        nameEdit.addTextChangedListener(nameWatcher);

        if (app.user == null) {
            // With no user, the stored info string is split on '^', escaped because split takes a
            // regex, and its first piece is used; "Tom^x" gives "Tom".
            nameEdit.setText(UserPrefs.getInfo(context).split("\\^")[0]);
            // Puts the cursor after the last character so typing continues at the end.
            nameEdit.setSelection(nameEdit.getText().toString().length());
        } else {
            nameEdit.setText(app.user.getNickname());
            nameEdit.setSelection(nameEdit.getText().toString().length());
        }
    }

    private void showLoading() {
        statusText.setText("");
        loadingDialog.show();
        loadingImage.startAnimation(rotateAnimation);
        loadingImage.setVisibility(View.VISIBLE);
    }

    /**
     * Every field except the nickname is copied from the current user so it stays unchanged. This
     * needs app.user to be non-null, which onClickMethod checks before calling.
     */
    final void submitNickname() {
        showLoading();
        RequestParams params = new RequestParams(ApiEndpoints.editUserUrl);
        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("session_id", app.user.getSessionid());
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("newpassword", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("nickname", nameEdit.getText().toString());
        params.addBodyParameter("headpic", app.user.getHeadpic());
        params.addBodyParameter("agegroup", app.user.getAgegroup());

        x.http().post(params, new NameUpdateCallback(this));
    }

    @Event(value = {R.id.back_layout, R.id.submit_text})
    private void onClickMethod(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.
                INPUT_METHOD_SERVICE);
        // The keyboard is hidden before either action runs.
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        switch (v.getId()) {
            case R.id.back_layout:
                onBackPressed();
                break;
            case R.id.submit_text:
                if (app.user == null) {
                    // Without a user, the login request gets NameChangeListener to continue once
                    // login completes.
                    LoginRequester.requestLogin(context, true, new NameChangeListener(this));
                } else {
                    submitNickname();
                }
                break;
        }
    }

    /**
     * Undoes showLoading and shows a connection error in the status text.
     */
    public void onUpdateFailed(){
        statusText.setText(getResources().getString(R.string.connection_error));
        loadingDialog.dismiss();
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context = this;
        app = (MyApplication) getApplicationContext();
        initViews();
        createLoadingDialog();
    }


}
