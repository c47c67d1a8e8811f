/*
 * Shows and edits the user's profile: nickname, age group, gender and avatar. onCreate injects the
 * views, then initViews sets defaults and fills the fields from app.user. onResume redraws the
 * fields from app.user, asking for login first when there is no user. Gender and age are picked in
 * bottom popups that are built on first use and then reused. Their clicks reach onClick, which
 * closes the popup and calls saveUserInfo, logging in first when needed. Nickname and photo
 * changes are handed to other activities.
 */
package app.selberex.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.BitmapUtils;
import yzh.cd.selberex.util.LoginListener;
import yzh.cd.selberex.util.LoginRequester;
import yzh.cd.selberex.util.Md5Utils;
import yzh.cd.selberex.util.StringListProvider;
import yzh.cd.selberex.util.ViewAnimator;
import yzh.cd.selberex.util.WindowUtils;
import app.selberex.views.BottomPopupWindow;
import yzh.cd.businesscomment.widget.ArrayWheelAdapter;
import yzh.cd.businesscomment.widget.OnWheelChangedListener;
import yzh.cd.businesscomment.widget.WheelView;

/**
 * 个人设置activity
 */
@ContentView(R.layout.user_info)
public class Activity_UserInfo extends Activity implements OnClickListener, OnWheelChangedListener {

    /**
     * Views marked with ViewInject are filled by x.view().inject in onCreate and are null before
     * that.
     */
    @ViewInject(R.id.back)
    private View backButton;
    @ViewInject(R.id.dialog_title)
    private TextView titleView;

    @ViewInject(R.id.nick_name)
    private TextView nicknameView;
    @ViewInject(R.id.age)
    TextView ageView;
    //头像
    @ViewInject(R.id.user_head_img)
    ImageView headPicView;
    //性别
    @ViewInject(R.id.sex)
    TextView genderView;

    @ViewInject(R.id.dim_target)
    View dimTarget;
    @ViewInject(R.id.parent_view)
    private View parentView;

    /**
     * Built once in showGenderPopup and reused; maleView and femaleView are set at the same time.
     */
    BottomPopupWindow genderPopup;
    private TextView maleView;
    private TextView femaleView;

    /**
     * onClick tells the confirm button apart by reference, so it only matches once the age popup
     * exists.
     */
    private TextView ageConfirmView;
    BottomPopupWindow agePopup;
    //年龄
    private WheelView ageWheel;
    /**
     * Set to the user's current age group each time the age popup opens, then replaced by each
     * wheel move; the confirm button sends it.
     */
    String selectedAge;
    /**
     * Rebuilt on every showAgePopup so that onWheelChanged indexes the same array the wheel
     * adapter shows.
     */
    String[] ageItems;
    Context context;
    MyApplication app;
    ImageOptions imageOptions;
    /**
     * Set only in showAgePopup; the gender popup animates with the last value, which is 0 until
     * the age popup has opened once.
     */
    int popupHeight;


    /**
     * Must run after view injection, because it calls into the injected views.
     */
    private void initViews() {
        context = this;
        app = (MyApplication) getApplicationContext();
        titleView.setText(getResources().getString(R.string.user_info));
        backButton.setVisibility(View.VISIBLE);

        // Round default avatar shown until refreshUserInfo loads the stored head picture.
        headPicView.setImageBitmap(BitmapUtils.toRoundBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.default_head)));
        // Shared by every avatar load: center-cropped, with pic_img shown while loading and on
        // failure.
        imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.pic_img).setFailureDrawableId(R.drawable.pic_img)
                .build();

        // With no user yet the fields stay empty; onResume asks for login and then refreshes.
        if (app.user != null)
            refreshUserInfo();
    }

    //保存用户信息
    final void saveUserInfo(String gender, String age) {
        // Sends the whole profile, but only age and gender come from the arguments; the rest comes
        // from app.user, which must not be null.
        RequestParams params = new RequestParams(ApiEndpoints.editUserUrl);
        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("session_id", app.user.getSessionid());
        // The same MD5 hash of the stored password is sent as both the current and the new
        // password.
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("newpassword", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("nickname", app.user.getNickname());
        params.addBodyParameter("headpic", app.user.getHeadpic());
        params.addBodyParameter("agegroup", age);
        params.addBodyParameter("gender", gender);
        // The age and gender go to UpdateUserInfoCallback along with the request, so it can apply
        // them once the server responds.
        x.http().post(params, new UpdateUserInfoCallback(Activity_UserInfo.this, age,gender));
    }

    //刷新用户信息
    final void refreshUserInfo(){
        // Requires app.user; called from initViews, onResume and after login.
        ageView.setText(app.user.getAgegroup());
        nicknameView.setText(app.user.getNickname());
        //性别
        if (TextUtils.equals(app.user.getGender(), "0")) {
            // Only gender "0" shows male; any other value, including null, shows female.
            genderView.setText(getResources().getString(R.string.male));
        }
        else {
            genderView.setText(getResources().getString(R.string.female));
        }
        //头像
        x.image().loadDrawable(app.user.getHeadpic(), imageOptions, new AvatarLoadCallback(Activity_UserInfo.this));
    }

    //展示性别选择popup
    private void showGenderPopup() {
        // The popup and its listeners are set up only on the first call.
        if (genderPopup == null) {
            View popupView = LayoutInflater.from(context).inflate(R.layout.sex_popup, null);
            genderPopup = new BottomPopupWindow(context, popupView);
            genderPopup.setOnDismissListener(new GenderPopupDismissListener(Activity_UserInfo.this));
            maleView = (TextView) popupView.findViewById(R.id.male_text);
            femaleView = (TextView) popupView.findViewById(R.id.female_text);
            maleView.setText(getResources().getString(R.string.male));
            femaleView.setText(getResources().getString(R.string.female));
            //取消点击事件
            popupView.findViewById(R.id.cancel_text).setOnClickListener(new UserInfoDismissClickListener(Activity_UserInfo.this));
            //隐藏性别中“保密”选项
            popupView.findViewById(R.id.secret_text).setVisibility(View.GONE);
            // Both choices go to this activity's onClick, which tells them apart by reference.
            femaleView.setOnClickListener(this);
            maleView.setOnClickListener(this);
        }

        // The dimTarget view is animated and the window alpha is set to half before the popup is
        // shown at the bottom of parentView.
        ViewAnimator.playExitAnimation(dimTarget, popupHeight);
        WindowUtils.setBackgroundAlpha(this, 0.5f);
        genderPopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private void showAgePopup() {
        //如果没有age选择popup就创建popup
        if (agePopup == null) {
            // Built on the first call only; the confirm button gets its colours and click listener
            // once.
            View popupView = LayoutInflater.from(context).inflate(R.layout.plural_popup, null);
            agePopup = new BottomPopupWindow(context, popupView);
            ageWheel = (WheelView) popupView.findViewById(R.id.plural_view);
            ageConfirmView = (TextView) popupView.findViewById(R.id.confirm_text);
            ageConfirmView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAdPrimary));
            ageConfirmView.setTextColor(ContextCompat.getColor(context, R.color.white));
            ageConfirmView.setOnClickListener(this);
            agePopup.setOnDismissListener(new AgePopupDismissListener(Activity_UserInfo.this));
            // Registering this activity sends each wheel move to onWheelChanged, which keeps
            // selectedAge current.
            ageWheel.addChangingListener(Activity_UserInfo.this);
            ageWheel.setVisibleItems(8);
        }

        // The list is reloaded on every open so ageItems and the wheel adapter always match.
        List<String> ageList = StringListProvider.getPromptStrings(context);
        ageItems = new String[ageList.size()];
        ageList.toArray(ageItems);
        ageWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, ageItems));
        //当前设置age在wheel中现实
        ageWheel.setCurrentItem(ageList.indexOf(app.user.getAgegroup()));
        // Stored so that the gender popup can reuse the same animation height.
        popupHeight = agePopup.getHeight();
        ViewAnimator.playExitAnimation(dimTarget, popupHeight);
        WindowUtils.setBackgroundAlpha(this, 0.5f);
        agePopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        // Reset to the stored value, so confirming without moving the wheel sends the age
        // unchanged.
        selectedAge = app.user.getAgegroup();
    }
    //年龄编辑按钮点击 更改昵称 性别 头像 返回
    @Event(value = {R.id.age_edit, R.id.sex_edit, R.id.nickname_edit, R.id.change_photo, R.id.back},
            type = OnClickListener.class)
    private void onClickMethod(View view) {
        // Clicks arrive here through the xUtils Event annotation on the five listed ids.
        switch (view.getId()) {
            case R.id.age_edit:
                showAgePopup();
                break;

            case R.id.sex_edit:
                showGenderPopup();
                break;

            case R.id.change_photo:
                // On return, onResume redraws the fields from app.user.
                startActivity(new Intent(context, Activity_ChangPhoto.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;

            case R.id.nickname_edit:
                startActivity(new Intent(context, Activity_ChangeName.class));
                break;
            case R.id.back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    //age选择wheel变化
    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue indexes ageItems; for example, moving to index 2 makes selectedAge ageItems[2].
        selectedAge = ageItems[newValue];
    }

    @Override
    public void onClick(View v) {
        // Age confirm: close the popup, then save the chosen age with the user's current gender.
        if (v == ageConfirmView) {
            agePopup.dismiss();
            //未登录，登录后调用
            if (app.user == null) {
                // With no user, login runs first and the save happens in onLoginSuccess; a failed
                // login saves nothing.
                LoginRequester.requestLogin(context, true, new LoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        saveUserInfo(app.user.getGender(), selectedAge);
                    }

                    @Override
                    public void onLoginFailure() {

                    }
                });
            }
            //直接修改age
            else {
                saveUserInfo(app.user.getGender(), selectedAge);
            }
            // Stops here so that the gender branches are not checked.
            return;
        }
        else if(v==femaleView){
            // Female is sent as "1"; the stored age group is kept.
            genderPopup.dismiss();
            if (app.user == null) {
                LoginRequester.requestLogin(context, true, new LoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        saveUserInfo("1", app.user.getAgegroup());
                    }

                    @Override
                    public void onLoginFailure() {

                    }
                });
            }
            else {
                saveUserInfo("1", app.user.getAgegroup());
            }

        }
        else if (v == maleView) {
            // Male is sent as "0", the value refreshUserInfo shows as male.
            genderPopup.dismiss();
            if (app.user == null) {
                LoginRequester.requestLogin(context, true, new LoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        saveUserInfo("0", app.user.getAgegroup());
                    }

                    @Override
                    public void onLoginFailure() {

                    }
                });
            }
            else {
                saveUserInfo("0", app.user.getAgegroup());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before initViews, which calls into the injected views.
        x.view().inject(this);
        initViews();
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so edits made in other activities are shown.
        if (app.user == null) {
            LoginRequester.requestLogin(context, true, new LoginListener() {
                @Override
                public void onLoginSuccess() {
                    refreshUserInfo();
                }

                @Override
                public void onLoginFailure() {

                }
            });
        }
        else {
            refreshUserInfo();
        }
        super.onResume();
    }
}
