/*
 * Security-settings screen that shows the logged-in username and puts changing the phone number
 * behind the saved password. Tapping edit opens a bottom popup whose wired entries are
 * delete_account and a relabeled "edit" option. Choosing edit dismisses the popup and opens a
 * password dialog that is built once and reused. Confirming compares the typed text with
 * UserPrefs: a match opens Activity_Safe_Tel, and a mismatch shows a shaking red error and clears
 * the input. onClick serves both the popup option and the dialog's confirm button, told apart by
 * view identity; forget_pwd opens Activity_Land.
 */
package app.selberex.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.selberex.util.LoginRequester;
import yzh.cd.selberex.util.ViewAnimator;
import yzh.cd.selberex.util.WindowUtils;
import app.selberex.views.BottomPopupWindow;
import app.selberex.views.CenteredDialog;

/**
 * 安全设置界面
 */
@ContentView(R.layout.activity_safe)
public class Activity_Safe extends Activity implements View.OnClickListener {
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.back)
    private View backView;
    @ViewInject(R.id.popup_anchor)
    private View popupAnchor;
    @ViewInject(R.id.dim_overlay)
    View dimOverlay;
    @ViewInject(R.id.account_name)
    TextView accountNameText;

    MyApplication app;
    Context context;
    BottomPopupWindow popupWindow;
    int popupHeight;
    private TextView editOptionText;

    CenteredDialog dialog;
    private View dialogCloseView;
    View dialogConfirmView;
    private TextView dialogTip;
    EditText pwdInput;
    private TextView dialogTitle;

    private Animation shakeAnim;

    private void initView() {
        context = this;
        // context and app are assigned first because loadAnimation here and the login check in
        // onResume depend on them.
        app = (MyApplication) getApplicationContext();

        titleView.setText(getResources().getString(R.string.safe_setting));
        backView.setVisibility(View.VISIBLE);

        shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    /**
     * The dialog is built on the first call only. Each call resets the title, tip and input
     * because a failed attempt leaves the tip red.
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

            // Confirm is routed to onClick, where it is matched against dialogConfirmView.
            dialogCloseView.setOnClickListener(new DialogCloseClickListener(this));
            dialogConfirmView.setOnClickListener(this);

            pwdInput.addTextChangedListener(textWatcher);
        }

        dialogTip.setText(getResources().getString(R.string.dialog_tip));
        dialogTip.setTextColor(Color.BLACK);
        dialogTitle.setText(title);
        pwdInput.setText("");
        dialog.show();

        // ShowSafeKeyboardTask runs 500 ms later on a Timer background thread.
        new Timer().schedule(new ShowSafeKeyboardTask(this), 500);
    }

    private void showPopup() {
        // The popup is inflated once; later calls only show it again.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.popup_account_option, null);
            popupWindow = new BottomPopupWindow(context, contentView);
            // Add and update are hidden, so the popup offers only delete and the relabeled cancel
            // entry.
            contentView.findViewById(R.id.add_account).setVisibility(View.GONE);
            contentView.findViewById(R.id.update_account).setVisibility(View.GONE);
            contentView.findViewById(R.id.delete_account).setOnClickListener(new DismissClickListener(this));
            // The cancel entry is reused as the "edit" option and routed to onClick, which
            // compares against editOptionText.
            editOptionText = (TextView) contentView.findViewById(R.id.cancel_text);
            editOptionText.setText(getResources().getString(R.string.edit));
            editOptionText.setOnClickListener(this);

            popupWindow.setOnDismissListener(new PopupDismissListener(this));
        }

        // Reads the popup height on every show and passes it to the overlay animation. The window
        // behind is dimmed to half alpha while the popup is up, and PopupDismissListener is given
        // the activity.
        popupHeight = popupWindow.getHeight();
        ViewAnimator.playExitAnimation(dimOverlay, popupHeight);
        WindowUtils.setBackgroundAlpha(this, 0.5f);
        popupWindow.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
    }

    //验证密码
    TextWatcher textWatcher = new SafePwdTextWatcher(this);

    @Event(value = {R.id.back, R.id.edit, R.id.forget_pwd}, type = View.OnClickListener.class)
    private void onClickMethod(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.edit://手机号编辑
                showPopup();
                break;
            case R.id.forget_pwd:
                context.startActivity(new Intent(context, Activity_Land.class));//+忘记密码的界面
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The popup option and the dialog confirm share this listener; any other view falls
        // through both branches and nothing happens.
        if (v == editOptionText) {
            popupWindow.dismiss();
            showDialog(getResources().getString(R.string.edit));
        } else if (v == dialogConfirmView) {//输入密码并验证
            String oldPwd = UserPrefs.getPwd(context);
            String inputPwd = pwdInput.getText().toString();
            // The stored value is the receiver of equals, so UserPrefs.getPwd must return non-null
            // here; the typed text is never null.
            if (oldPwd.equals(inputPwd)) {
                Intent i = new Intent(context, Activity_Safe_Tel.class);
                context.startActivity(i);
                dialog.dismiss();
            } else {
                dialogTip.setTextColor(ContextCompat.getColor(context, R.color.deep_red));
                dialogTip.setText(getResources().getString(R.string.pwd_error));

                dialogTip.startAnimation(shakeAnim);
                pwdInput.setText("");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        initView();
    }

    @Override
    protected void onResume() {
        if (app.user == null) {
            // Checked on every resume, passing false where the other screens in this package pass
            // true, with SafeInfoListener taking over after login; app is set in onCreate
            // beforehand.
            LoginRequester.requestLogin(context, false,new SafeInfoListener(this));//未登录
        } else {
            accountNameText.setText(app.user.getUsername());
        }

        super.onResume();
    }
}
