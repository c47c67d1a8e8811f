/*
 * Shows the user's page: avatar, nickname and wallet balance, plus buttons that open other
 * screens. initViews runs from onActivityCreated, once xUtils has injected the views. It shows a
 * round default avatar and builds the image options, then either loads the profile or asks for a
 * login through AvatarLoadCallback. loadProfile sets the nickname, starts the avatar load into
 * HeadPicCallback and calls loadBalance, whose reply goes to BalanceCallback. A "refresh"
 * broadcast for tab 3 reloads only the balance.
 */
package yzh.cd.selberex.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.MipcaActivityCapture;
import marketplace.selberex.R;
import yzh.cd.selberex.app.MyApplication;
import app.selberex.my.Activity_Collect;
import app.selberex.my.Activity_CommentRecord;
import app.selberex.my.Activity_Safe;
import app.selberex.my.Activity_Setting;
import app.selberex.my.Activity_UserInfo;
import app.selberex.my.Activity_Wallet;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.BitmapUtils;
import yzh.cd.selberex.util.LoginRequester;
import yzh.cd.selberex.util.Md5Utils;
import yzh.cd.selberex.util.ToastUtils;

@ContentView(R.layout.fragment_my)
public class MineFragment extends Fragment {
    Context context;
    MyApplication app;

    /**
     * Built in initViews and shared with AvatarLoadCallback for cached avatar loads, so it has to
     * exist before any login callback runs.
     */
    ImageOptions imageOptions;

    @ViewInject(R.id.name)
    private TextView nameView;
    /**
     * Package-visible so the avatar callbacks in this package can set its image.
     */
    @ViewInject(R.id.avatar)
    ImageView avatarView;
    @ViewInject(R.id.nickname)
    TextView nicknameView;
    @ViewInject(R.id.balance)
    TextView balanceView;

    /**
     * Registered in initViews and unregistered in onDestroy.
     */
    BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

    private void initViews() {
        context = getActivity();
        app = (MyApplication) getActivity().getApplicationContext();

        nameView.setText(getResources().getString(R.string.main_mine));
        Bitmap bitmap = BitmapUtils.toRoundBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_avatar));
        // Placeholder shown until a profile avatar or cached avatar replaces it.
        avatarView.setImageBitmap(bitmap);

        // Images are center-cropped, and one drawable is shown both while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.pic_yjz)
                .setFailureDrawableId(R.drawable.pic_yjz)
                .build();

        // Has to come after the imageOptions build above, because both branches can load an avatar
        // with it.
        if (app.user == null)
            LoginRequester.requestLogin(context, true, new AvatarLoadCallback(this));
        else
            loadProfile();

        IntentFilter filter = new IntentFilter("refresh");
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    /**
     * Requires a non-null app.user. It is called directly when a user exists, or from
     * AvatarLoadCallback after a successful login.
     */
    final void loadProfile() {
        nicknameView.setText(app.user.getNickname());

        x.image().loadDrawable(app.user.getHeadpic(), imageOptions, new HeadPicCallback(this));
        loadBalance();
    }

    /**
     * Posts the user name, the MD5 of the password and the session id to the wallet endpoint.
     * RefreshReceiver and RefreshLoginCallback also call it to refresh only the balance.
     */
    final void loadBalance() {
        RequestParams params = new RequestParams(ApiEndpoints.walletUrl);

        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("session_id", app.user.getSessionid());

        x.http().post(params, new BalanceCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * xUtils binds this private method as the click listener for each listed view id.
     */
    @Event(value = {R.id.imageView_setting, R.id.myinfo, R.id.wallet, R.id.scan, R.id.collect, R.id.review, R.id.safe_ment},
            type = View.OnClickListener.class)
    private void onClickMethod(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.imageView_setting:
                intent = new Intent(context, Activity_Setting.class);
                startActivity(intent);
                break;
            case R.id.myinfo:
                // The profile screen opens only when a user exists. Otherwise ProfileCallback
                // opens it after login, and a failed login does nothing.
                if (app.user == null)
                    LoginRequester.requestLogin(context, true, new ProfileCallback(this));
                else {
                    intent = new Intent(context, Activity_UserInfo.class);
                    startActivity(intent);
                }
                break;
            case R.id.wallet:
                intent = new Intent(context, Activity_Wallet.class);
                startActivity(intent);
                break;
            case R.id.scan:
                // From Android 6.0 the camera permission is checked at run time. If it is missing,
                // it is requested with code 12, and the answer arrives in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                    if (hasCamera != PackageManager.PERMISSION_GRANTED)
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 12);
                    else {
                        intent = new Intent(context, MipcaActivityCapture.class);
                        startActivity(intent);
                    }
                }
                else {
                    intent = new Intent(context, MipcaActivityCapture.class);
                    startActivity(intent);
                }
                break;
            case R.id.collect:
                intent = new Intent(context, Activity_Collect.class);
                startActivity(intent);
                break;
            case R.id.review:
                intent = new Intent(context, Activity_CommentRecord.class);
                startActivity(intent);
                break;
            case R.id.safe_ment:
                intent = new Intent(context, Activity_Safe.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 12) {
            // An empty result array, which Android can deliver when the request is interrupted,
            // counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(context, MipcaActivityCapture.class);
                startActivity(intent);
            }
            else
                ToastUtils.showCenteredToast(context, getResources().getString(R.string.cannot_open_camera), 50);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in initViews.
        if (refreshReceiver != null)
            getActivity().unregisterReceiver(refreshReceiver);

        super.onDestroy();
    }
}
