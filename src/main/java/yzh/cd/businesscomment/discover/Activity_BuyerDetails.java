/*
 * Shows one buyer's profile and product list on two tabs, and lets the signed-in user call, text,
 * block, unblock or delete that buyer. onCreate injects views through xUtils and then runs
 * initData, which takes the buyer record from the intent and binds it at once. It then either asks
 * for login or fetches fresh buyer info from the server. The package-visible fields are shared
 * with the small listener and callback classes beside this one, which call back into
 * postBlockRequest, loadUserInfo, loadGoods, bindGoods and showGoodsList. Every request reads the
 * username, hashed password and session id from app.user, so none may run before app.user is set.
 */
package yzh.cd.businesscomment.discover;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.HideKeyboardActivity;
import marketplace.selberex.R;
import yzh.cd.selberex.adapter.GoodsGridAdapter;
import yzh.cd.selberex.adapter.OnGoodsActionListener;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.entity.Good;
import yzh.cd.selberex.entity.Goods;
import yzh.cd.businesscomment.pull_load_view.PullToRefreshLayout;
import yzh.cd.businesscomment.pull_load_view.PullableListView;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.LoginRequester;
import yzh.cd.selberex.util.Md5Utils;
import yzh.cd.selberex.util.ToastUtils;
import yzh.cd.selberex.util.ViewAnimator;
import yzh.cd.selberex.util.WindowUtils;
import app.selberex.views.BottomPopupWindow;
import app.selberex.views.MyCircleRefresh;

/**
 * 采购商详情
 */
@ContentView(R.layout.activity_buyer_details)
public class Activity_BuyerDetails extends HideKeyboardActivity implements View.OnClickListener {
    /**
     * Anchor for the bottom popup, which is shown at Gravity.BOTTOM with no offset.
     */
    @ViewInject(R.id.anchor)
    private View popupAnchorView;
    /**
     * Slides out by popupHeight when the popup opens and back in by the same amount when it
     * closes.
     */
    @ViewInject(R.id.bottom_bar)
    View bottomBar;
    /**
     * Set in showPopup and read again by PopupDismissListener so both slides of the bottom bar
     * cover the same distance; it stays 0 until the popup is first shown.
     */
    int popupHeight = 0;
    @ViewInject(R.id.circleRefresh)
    private MyCircleRefresh circleRefresh;

    @ViewInject(R.id.show_badge)
    private View showBadge;

    /**
     * Created lazily in showPopup and null before that; onClick tells the two popup items apart by
     * comparing view references.
     */
    private TextView popupShieldText;
    private View popupDeleteView;

    /**
     * Created on the first showGoodsList and reused for every later list.
     */
    GoodsGridAdapter goodsAdapter;
    /**
     * Starts as the intent's "user" extra and is replaced by BuyerInfoCallback after each
     * successful info load; bindGoods and every request read it, so the extra must be present.
     */
    Goods goods;
    ImageOptions imageOptions;
    DisplayMetrics displayMetrics;
    BottomPopupWindow popupWindow;
    /**
     * Last product list from the server; GoodsItemClickListener indexes into it.
     */
    List<Goods> goodsList;

    /**
     * After a tab animation ends exactly one of these two views is visible, and onClickMethod
     * reads that visibility to tell which tab is current.
     */
    @ViewInject(R.id.tab_detail)
    View tabOneView;

    @ViewInject(R.id.tab_more)
    View tabTwoView;

    @ViewInject(R.id.more_button)
    View moreButton;

    @ViewInject(R.id.tab1)
    private TextView leftTabLabel;
    @ViewInject(R.id.tab2)
    private TextView rightTabLabel;

    @ViewInject(R.id.head_pic)
    ImageView headPicView;

    @ViewInject(R.id.text_nick)
    private TextView nicknameView;

    @ViewInject(R.id.text_user)
    private TextView usernameView;

    @ViewInject(R.id.text_com_style)
    private TextView comstyleView;

    @ViewInject(R.id.text_classify)
    private TextView classifyView;

    @ViewInject(R.id.text_age_group)
    private TextView ageGroupView;

    @ViewInject(R.id.text_num)
    private TextView numView;

    @ViewInject(R.id.listView)
    private PullableListView listView;
    // set emptyview
    @ViewInject(R.id.empty_view)
    private View emptyView;

    @ViewInject(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;
    /**
     * Set to this in onCreate before initData, because initData and the callbacks use it as the
     * Context.
     */
    Context context;

    /**
     * One fade-out shared by both tab switches; its listener is replaced before each start so that
     * the end handler matches the direction of the switch.
     */
    private Animation tabAnimation;

    private MyApplication app;

    com.google.gson.Gson gson;

    /// OnGoodsActionListener
    OnGoodsActionListener itemClickListener = new GoodsItemClickListener(this);

    /**
     * Order matters: the animation, metrics and image options must exist before bindGoods, because
     * bindGoods loads the head picture with imageOptions.
     */
    private void initData() {

        // The cast fails if the extra holds another Serializable type; a missing extra leaves
        // goods null and bindGoods then fails.
        goods=(Goods) getIntent().getSerializableExtra("user");
        app = (MyApplication) getApplicationContext();
        gson = new com.google.gson.Gson();
        // The 300 ms set in code replaces whatever duration the animation resource declares.
        tabAnimation = AnimationUtils.loadAnimation(context, R.anim.gradually_out);
        tabAnimation.setDuration(300);

        // Screen metrics feed three things: the refresh view's density, a square head-image size
        // of half the screen width (1080 px wide gives 540×540, centre-cropped), and the grid
        // adapter's width.
        displayMetrics = new DisplayMetrics();
        // get display metrics info
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // set circle_refresh
        circleRefresh.setDes(displayMetrics.density);

        // create original image option
        imageOptions = new ImageOptions.Builder().setSize(displayMetrics.widthPixels / 2, displayMetrics.widthPixels / 2).setCrop(true).setImageScaleType(ImageView.ScaleType.CENTER_CROP).setLoadingDrawableId(R.mipmap.circle_head_default).setFailureDrawableId(R.mipmap.circle_head_default).build();

        // bind goods
        bindGoods();

        // With no signed-in user, ReloadOnLogin fetches the buyer info after login succeeds; if
        // login fails, the screen keeps the intent's data and the list stays empty.
        if (app.user == null) {
            LoginRequester.requestLogin(context, true, new ReloadOnLogin(this));
        } else {
            loadUserInfo();
        }

        // set emptyView
        listView.setEmptyView(emptyView);

        // setup refresh
        refreshLayout.setOnRefreshListener(new GoodsRefreshListener(this));
    }

    /**
     * Type 1 is a delete: it sends deleted=1 and ignores isDel. Any other type sends isdel
     * instead. BlockRequestCallback closes the screen after a successful delete and reloads buyer
     * info after anything else. onClick and ShieldAfterLogin pass "" when shielded is 0 and "1"
     * otherwise.
     */
    void postBlockRequest(String isDel, final int type) {
        RequestParams params = new RequestParams(ApiEndpoints.addBlackUrl);
        params.addBodyParameter("username", app.user.getUsername());
        // The password goes out as Md5Utils.md5 of the stored value, the same as in loadUserInfo
        // and loadGoods.
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("session_id", app.user.getSessionid());
        params.addBodyParameter("publisherid", goods.getId());
        if (type == 1) {
            //删除采购商
            params.addBodyParameter("deleted", type + "");
        } else {
            params.addBodyParameter("isdel", isDel);
        }
        x.http().post(params, new BlockRequestCallback(this, type));
    }

    /**
     * Replaces goodsList first, so that item clicks index the new list; later calls pass the new
     * data and the server's currenttime to the existing adapter instead of building a new one.
     */
    void showGoodsList(Good good) {
        goodsList = good.content;
        if (goodsAdapter == null) {
            goodsAdapter = new GoodsGridAdapter(goodsList, context, displayMetrics.widthPixels, itemClickListener,good.currenttime);
            listView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.updateGoods(goodsList,good.currenttime);
        }
    }

    /**
     * Classify "0" and "1" map to their own labels and any other value, null included, maps to the
     * fallback. The count text is set only when num is non-empty, so an empty num keeps the
     * previous text. The badge is only ever made visible here, never hidden.
     */
    final void bindGoods() {
        x.image().loadDrawable(goods.getHeadpic(), imageOptions, new HeadPicCallback(this));
        ageGroupView.setText(String.format(getResources().getString(R.string.age_group), goods.getAgegroup()));
        if (TextUtils.equals(goods.getClassify(), "0")) {
            classifyView.setText(getResources().getString(R.string.classification_own_brand));
        } else if (TextUtils.equals(goods.getClassify(), "1")) {
            classifyView.setText(getResources().getString(R.string.classification_oem));
        } else {
            classifyView.setText(getResources().getString(R.string.classification_none));
        }
        comstyleView.setText(goods.getComstyle());
        nicknameView.setText(goods.getNickname());
        usernameView.setText(goods.getUsername());
        if (!TextUtils.isEmpty(goods.getNum())) {
            numView.setText(String.format(getResources().getString(R.string.relative), goods.getNum()));
        }
        if (TextUtils.equals("1", goods.getShow())) {
            showBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * BuyerInfoCallback parses the reply into a new goods and calls bindGoods, so a call to this
     * refreshes the header and the shield state that the popup reads.
     */
    final void loadUserInfo() {
        RequestParams params = new RequestParams(ApiEndpoints.userInfoUrl);
        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("session_id", app.user.getSessionid());
        params.addBodyParameter("id", goods.getId());

        x.http().post(params, new BuyerInfoCallback(this));
    }

    /**
     * The buyer's username is used as the phone number. ACTION_CALL starts the call directly and
     * needs CALL_PHONE, which onClickMethod checks on API 23 and above.
     */
    private void callBuyer() {
        Uri uri = Uri.parse("tel:" + goods.getUsername());
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Opens a messaging app addressed to the username; it does not send anything itself.
     */
    private void smsBuyer() {
        Uri uri = Uri.parse("smsto:" + goods.getUsername());
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);

        startActivity(sendIntent);
    }

    /**
     * The popup and its listeners are built only once. Each show then updates the shield label
     * from the current goods: "0" shows the take-black text and anything else shows the
     * remove-black text.
     */
    private void showPopup() {
        if (popupWindow == null) {
            View popupRootView = LayoutInflater.from(context).inflate(R.layout.popup_buyer_detail, null);
            popupWindow = new BottomPopupWindow(context, popupRootView);
            popupDeleteView = popupRootView.findViewById(R.id.text_delete);
            popupShieldText = (TextView) popupRootView.findViewById(R.id.text_shield);
            popupRootView.findViewById(R.id.text_cancel).setOnClickListener(new DismissPopupClickListener(this));
            popupShieldText.setOnClickListener(this);
            popupDeleteView.setOnClickListener(this);
            popupWindow.setOnDismissListener(new PopupDismissListener(this));
        }

        if (TextUtils.equals(goods.getShielded(), "0")) {
            popupShieldText.setText(getResources().getString(R.string.take_black));
        } else {
            popupShieldText.setText(getResources().getString(R.string.remove_black));
        }

        popupHeight = popupWindow.getHeight();
        ViewAnimator.playExitAnimation(bottomBar, popupHeight);

        // Dims the window to half alpha; PopupDismissListener sets it back to 1 on any dismiss.
        WindowUtils.setBackgroundAlpha(this, 0.5f);
        popupWindow.showAtLocation(popupAnchorView, Gravity.BOTTOM, 0, 0);
    }

    @Event(value = {R.id.image_back, R.id.tab2, R.id.tab1, R.id.more_button, R.id.contact_by_sms, R.id.contact_by_call}, type = View.OnClickListener.class)
    private void onClickMethod(View view) {
        switch (view.getId()) {
            case R.id.tab2:
                // Acts only when the second tab is not already showing, which stops a repeat tap
                // from replaying the fade. The first tab fades out, the views swap in
                // ShowContentAnimationListener, and buyer info is reloaded.
                if (tabTwoView.getVisibility() != View.VISIBLE) {
                    tabAnimation.setAnimationListener(new ShowContentAnimationListener(this));
                    tabOneView.startAnimation(tabAnimation);

                    leftTabLabel.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                    rightTabLabel.setTextColor(ContextCompat.getColor(context, R.color.colorMainDefault));

                    rightTabLabel.setBackgroundResource(R.drawable.tab2_background);
                    leftTabLabel.setBackgroundResource(R.drawable.tab1_background);

                    loadUserInfo();
                }
                break;
            case R.id.tab1:
                // Mirrors the case above: the second tab fades, HideContentAnimationListener swaps
                // the views back, and the goods list is reloaded with no progress display.
                if (tabOneView.getVisibility() != View.VISIBLE) {
                    tabAnimation.setAnimationListener(new HideContentAnimationListener(this));
                    tabTwoView.startAnimation(tabAnimation);

                    leftTabLabel.setTextColor(ContextCompat.getColor(context, R.color.colorMainDefault));
                    rightTabLabel.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));

                    leftTabLabel.setBackgroundResource(R.drawable.tab1_3_background);
                    rightTabLabel.setBackgroundResource(R.drawable.tab2_3_background);

                    loadGoods(false);
                }
                break;
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.more_button:
                showPopup();
                break;
            case R.id.contact_by_sms:
                // From API 23 SEND_SMS needs a runtime grant. Request code 2 links the answer to
                // onRequestPermissionsResult, which then sends the SMS. Older versions grant it at
                // install and go straight to smsBuyer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED)
                    {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 2);
                    }
                    else
                        smsBuyer();
                }

                else
                    smsBuyer();
                break;
            case R.id.contact_by_call:
                // Same pattern for CALL_PHONE, with request code 3.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                    {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 3);
                    }
                    else
                        callBuyer();
                }

                else
                    callBuyer();
                break;
        }
    }

    /**
     * The showProgress flag is handed to BuyerDetailsCallback. Pull-to-refresh passes true and the
     * tab switch passes false.
     */
    public void loadGoods(boolean showProgress) {
        RequestParams params = new RequestParams(ApiEndpoints.productListUrl);
        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("session_id", app.user.getSessionid());
        params.addBodyParameter("userid", goods.getId());

        x.http().post(params, new BuyerDetailsCallback(this, showProgress));
    }

    /**
     * Handles only the popup's delete and shield items. Each one dismisses the popup first, which
     * fires PopupDismissListener and restores the window.
     */
    @Override
    public void onClick(View view) {
        if (view == popupDeleteView) {
            popupWindow.dismiss();
            if (app.user == null) {
                LoginRequester.requestLogin(context, true, new BlockAfterLogin(this));
            } else {
                postBlockRequest("0", 1);
            }
        } else if (view == popupShieldText) {
            popupWindow.dismiss();
            // Parsed before the login check so that both paths act on the same value;
            // ShieldAfterLogin keeps a copy of it. A non-numeric shielded string makes parseInt
            // throw NumberFormatException.
            final int shielded = Integer.parseInt(goods.getShielded());
            if (app.user == null) {
                LoginRequester.requestLogin(context, true, new ShieldAfterLogin(this, shielded));
            } else {
                if (shielded == 0) {
                    postBlockRequest("", 0);
                } else {
                    postBlockRequest("1", 0);
                }
            }
        }
    }

    /**
     * Injection must come before initData, which uses the injected views right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Registering here lets MyApplication.finishOtherActivities reach this screen; onDestroy
        // removes it again.
        MyApplication.addOtherActivity(this);
        context = this;

        // initialize data
        initData();
    }

    @Override
    protected void onDestroy() {
        MyApplication.removeOtherActivity(this);
        super.onDestroy();
    }

    /**
     * Codes 2 and 3 come from onClickMethod. An empty grantResults, as when the request is
     * interrupted, counts as a denial and shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode)
        {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    smsBuyer();
                else
                    ToastUtils.showCenteredToast(context, getResources().getString(R.string.sms_permission), 50);
                break;
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    callBuyer();
                else
                    ToastUtils.showCenteredToast(context, getResources().getString(R.string.phone_call_permisson), 50);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
