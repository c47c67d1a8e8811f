/*
 * Shows one product's details and collects, or shows read-only, the user's single feedback on it:
 * a grade, preferred colors, a price range and a remark. onCreate injects the views and calls
 * init, which either asks for login (ReloadCallback) or calls loadDetails to post for the product
 * with DetailsCallback; bindGoodDetails then fills every view from a GoodEntity and an optional
 * FeedBack and reveals the content. Fixed views reach onClickMethod through the @Event annotation,
 * while the inflated color items and price halves reach onClick. Those clicks build up
 * collectionGrade, preferColors and preferPrice, which submitFeedback reads when the submit button
 * passes its checks.
 */
package app.selberex.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.HideKeyboardActivity;
import marketplace.selberex.R;
import yzh.cd.selberex.adapter.FilterAdapter;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.LoginRequester;
import yzh.cd.selberex.util.Md5Utils;
import yzh.cd.selberex.util.StringListProvider;
import yzh.cd.selberex.util.ToastUtils;
import yzh.cd.selberex.util.ViewAnimator;
import yzh.cd.selberex.util.WindowUtils;
import yzh.cd.selberex.entity.FeedBack;
import yzh.cd.selberex.entity.GoodEntity;
import app.selberex.views.BottomPopupWindow;
import app.selberex.views.ChildViewPager;
import app.selberex.views.FolderTextView;
import app.selberex.views.LoadingDialog;
import app.selberex.views.PagerIndicator;

/**
 * 商品详情页
 */
@ContentView(R.layout.activity_good_details)
public class Activity_GoodDetails extends HideKeyboardActivity implements View.OnClickListener {
    @ViewInject(R.id.confirm_title_tv)
    private TextView titleText;// 标题文字
    @ViewInject(R.id.confirm_back_aiv)
    private View backButton;
    @ViewInject(R.id.item_top_menu_aiv)
    private View menuButton;
    @ViewInject(R.id.good_details_pic_vp)
    private ChildViewPager picViewPager;
    /**
     * Gets the screen density in init and the picture count each time bindGoodDetails runs.
     */
    @ViewInject(R.id.pager_indicator)
    PagerIndicator pagerIndicator;
    /**
     * Passed with the popup height to the icon exit animation; the same id is looked up again as
     * the parent for showAtLocation.
     */
    @ViewInject(R.id.good_details_layout)
    View popupAnchor; // 图标动画依靠的布局
    /**
     * Hidden in init and shown only as the last step of bindGoodDetails, so a half-filled page is
     * never visible while loading.
     */
    @ViewInject(R.id.good_details_content_layout)
    private View contentLayout;
    @ViewInject(R.id.good_details_name_tv)
    private TextView commodityTitleText;// 商品名称
    @ViewInject(R.id.good_details_price_tv)
    private TextView priceText;// 单价
    @ViewInject(R.id.good_details_start_time_tv)
    private TextView startDateText;// 开始时间
    @ViewInject(R.id.good_details_remaining_days_tv)
    private TextView remainingText;// 剩余天数
    /**
     * Primary and secondary progress act as two differently drawn segments; bindGoodDetails fills
     * one of them and sets the other to 0, depending on the percent band.
     */
    @ViewInject(R.id.good_details_collections_pb)
    private ProgressBar progressBar;
    @ViewInject(R.id.good_details_report_status_aiv)
    private ImageView feedbackIcon;
    @ViewInject(R.id.good_details_report_status_tv)
    private TextView feedbackText;// 反馈状态
    @ViewInject(R.id.good_details_should_collection_aiv)
    private ImageView winningIcon;
    @ViewInject(R.id.good_details_should_collection_tv)
    private TextView winningText;// 是否拟定
    @ViewInject(R.id.good_details_description_ftv)
    private FolderTextView descriptionView;// 商品描述
    /**
     * Grade pairs map to submitted values: grade1Icon/grade1Button to "1", grade2Icon/grade2Button
     * to "2", grade0Icon/grade0Button to "0"; image level 1 marks the chosen grade.
     */
    @ViewInject(R.id.good_details_grade_1_aiv)
    private ImageView grade1Icon;
    @ViewInject(R.id.good_details_grade_b_layout)
    private View grade1Button;
    @ViewInject(R.id.good_details_grade_2_aiv)
    private ImageView grade2Icon;
    @ViewInject(R.id.good_details_grade_c1_layout)
    private View grade2Button;
    @ViewInject(R.id.good_details_grade_c2_aiv)
    private ImageView grade0Icon;
    @ViewInject(R.id.good_details_grade_c2_layout)
    private View grade0Button;
    @ViewInject(R.id.good_details_color_ll)
    private LinearLayout colorContainer;// 颜色列表
    @ViewInject(R.id.good_details_price_ll)
    private LinearLayout priceLayout;// 价格范围布局容器
    /**
     * Its text is sent as "comment" only when non-empty; it is disabled once feedback exists or
     * the product has ended.
     */
    @ViewInject(R.id.good_details_remarks_et)
    private EditText remarkEdit;
    @ViewInject(R.id.good_details_submit_button)
    private TextView submitButton;

    /**
     * Holds the tag (color id) of each selected color item in click order; submitFeedback joins
     * them with commas.
     */
    private List<String> preferColors; //喜好颜色
    /**
     * Text of the chosen price range, e.g. "75-100", or "" after the chosen range is tapped again.
     */
    private String preferPrice; // 喜好价格范围
    /**
     * Created on the first showPopup and reused afterwards.
     */
    private ListView popupListView;
    private FilterAdapter popupAdapter;
    BottomPopupWindow popupWindow;
    LoadingDialog loadingDialog;
    LayoutInflater inflater;
    MyApplication app;
    Context context;
    com.google.gson.Gson jsonHelper;
    DisplayMetrics displayMetrics;
    private String goodId;
    /**
     * Read from the popup window after the list height is set, then used for the icon animation.
     */
    int popupHeight;
    /**
     * Comma-separated picture URLs; split for the pager and passed whole to Show_PicActivity.
     */
    String pics;
    /**
     * Every inflated color item, clickable or not; onClick uses membership here to tell a color
     * click from a price click.
     */
    private List<View> colorViews = new ArrayList<>(); // 所有颜色控件
    /**
     * Only the clickable left/right halves created in editable mode are added, so read-only
     * options never match in onClick.
     */
    private List<LinearLayout> priceLayouts = new ArrayList<>(); // 价格范围布局
    private List<View> selectedColorViews;// 被选中的颜色控件列表
    /**
     * At most one price half is selected at a time; null means none.
     */
    private LinearLayout selectedPriceLayout;// 被选中的价格范围布局
    /**
     * Parsed with dateFormat by calculateProgress and getDaysLeft, so it must hold a time in the
     * pattern "yyyy-MM-dd HH:mm:ss" before a listed product is bound.
     */
    String currentDate;// 当前时间
    /**
     * One of "0", "1", "2", or empty/null for no grade; the submit button refuses to send while it
     * is empty.
     */
    private String collectionGrade;// 收藏等级
    private boolean editable = true;// 商品是否可编辑(反馈过的商品不可再次编辑)
    /**
     * True for every status other than "1", including "2" (coming) and unknown values.
     */
    private boolean ended = false; // 该商品是否已出拟定
    /**
     * Pattern shared by feedstart, feedend and currentDate.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Chooses both the popup's entries and the isdel value sent by toggleCollection.
     */
    boolean collected = false; // 是否已收藏该商品
    /**
     * Reapplied to the pager on every bind and sent as "position" when the large-picture page
     * opens.
     */
    int currentPicIndex = 0; // 当前选中图片的位置

    /**
     * 根据色值返回指带颜色的Bitmap对象，用于设置color的显示图标
     *
     * @param color
     * @param width
     * @param height
     * @return
     */
    private Bitmap createColorBitmap(String color, int width, int height) {

        // Color.parseColor expects a form like "#FF0000" (addColorOptions adds the '#'), and
        // throws IllegalArgumentException for text it cannot parse.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor(color));// 填充颜色
        return bitmap;
    }

    private void init() {
        context = this;
        preferColors = new ArrayList<>();
        selectedColorViews = new ArrayList<>();
        jsonHelper = new com.google.gson.Gson();
        app = (MyApplication) getApplicationContext();
        // The product id from the intent extra "id"; sent as "id" for details and collection and
        // as "commodityid" for feedback.
        goodId = getIntent().getStringExtra("id");

        // Registered in MyApplication's activity list; onDestroy removes it again.
        MyApplication.addOtherActivity(this);
        inflater = LayoutInflater.from(context);
        displayMetrics = new DisplayMetrics();
        // The screen width read here later makes the picture pager a square as wide as the screen.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        loadingDialog = new LoadingDialog(context, false, true);
        pagerIndicator.setDes(displayMetrics.density);
        titleText.setText(getResources().getString(R.string.good_details));
        backButton.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        // A single tap on the pager opens the large-picture view through OpenPicAction.
        picViewPager.setOnSingleTouchListener(new OpenPicAction(this));// 打开大图
        // loadDetails reads app.user's fields, so without a user it must not run; login goes first
        // and ReloadCallback takes over afterwards.
        if (app.user == null) {
            LoginRequester.requestLogin(context, true, new ReloadCallback(this));
        } else {
            loadDetails();
        }
    }

    /**
     * 设置商品描述信息
     *
     * @param desStr
     * @param textView
     */
    private void setDescription(String desStr, TextView textView) {

        // Text that already has line breaks is kept as is; otherwise insertLineBreaks adds breaks
        // before digits.
        if (desStr.contains("\n")) {// 含有换行符
            textView.setText(desStr);
        } else {
            textView.setText(insertLineBreaks(desStr));
        }
    }

    /**
     * 设置价格范围选项,
     *
     * @param basePrice 底价
     * @param enable    是否可以编辑
     * @param checkedId 已选中的选项
     */
    private void addPriceOptions(String basePrice, boolean enable, String checkedId) {

        // Splits the base price into quarters to make five adjacent ranges. For "100": low = 25,
        // giving 25, 50, 75, 100, 125, 150 and ranges "25-50", "50-75", "75-100", "100-125",
        // "125-150". The int casts truncate, so "90" (low 22.5) gives 22, 45, 67, 90, 112, 135. A
        // non-numeric price throws NumberFormatException.
        Double price = Double.parseDouble(basePrice);// 原价
        Double low = price / 4;
        int firstLow = (int) (price - 3 * low), firstHigh = (int) (price - 2 * low), secondLow = (int) (price - 1 * low), secondHigh = (int) (price - 0 * low);
        int thirdLow = (int) (price + 1 * low), thirdHigh = (int) (price + 2 * low);
        List<String> priceRanges = new ArrayList<>();
        priceRanges.add(firstLow + "-" + firstHigh);
        priceRanges.add(firstHigh + "-" + secondLow);
        priceRanges.add(secondLow + "-" + secondHigh);
        priceRanges.add(secondHigh + "-" + thirdLow);
        priceRanges.add(thirdLow + "-" + thirdHigh);
        // Three rows of widget_price_select_item: rows 0 and 1 hold ranges 0–1 and 2–3, and row 2
        // holds range 4 alone.
        for (int row = 0; row < 3; row++) { // 循环布局行
            if (row != 2) { // 非最后一行
                String leftContent = priceRanges.get(row * 2); // 左侧选项
                View leftView = inflater.inflate(R.layout.widget_price_select_item, null);
                // In editable mode only the inner left/right layouts get this activity as click
                // listener and are tracked in priceLayouts.
                if (enable) { // 可编辑
                    LinearLayout leftLayout = (LinearLayout) leftView.findViewById(R.id.price_select_left_ll);
                    leftLayout.setOnClickListener(this);
                    priceLayouts.add(leftLayout);
                } else { // 不可编辑
                    leftView.setEnabled(false);
                    // In read-only mode the stored choice is marked only when it equals the
                    // recomputed range text exactly, so a base price that changed since the
                    // feedback leaves nothing marked.
                    if (TextUtils.equals(leftContent, checkedId)) {
                        // 显示选中图标,并设置图标可见
                        ((ImageView) leftView.findViewById(R.id.left_selected_aiv)).setImageLevel(1);
                    }
                }
                ((TextView) leftView.findViewById(R.id.price_select_left_tv)).setText(leftContent);
                String rightContent = priceRanges.get(row * 2 + 1); // 右侧选项
                if (enable) {
                    LinearLayout rightLayout = (LinearLayout) leftView.findViewById(R.id.price_select_right_ll);
                    rightLayout.setOnClickListener(this);
                    priceLayouts.add(rightLayout);
                } else { // 不可编辑
                    leftView.setEnabled(false);
                    if (TextUtils.equals(rightContent, checkedId)) {
                        // 显示右侧选中图标,并设置图标可见
                        ((ImageView) leftView.findViewById(R.id.right_selected_aiv)).setImageLevel(1);
                    }
                }
                ((TextView) leftView.findViewById(R.id.price_select_right_tv)).setText(rightContent);
                priceLayout.addView(leftView);
            } else { // 最后一行,固定只有左侧选项
                String leftContent = priceRanges.get(row * 2); // 左侧选项
                View leftView = inflater.inflate(R.layout.widget_price_select_item, null);
                if (enable) {
                    LinearLayout leftLayout = (LinearLayout) leftView.findViewById(R.id.price_select_left_ll);
                    leftLayout.setOnClickListener(this);
                    priceLayouts.add(leftLayout);
                } else {
                    leftView.setEnabled(false);
                    if (TextUtils.equals(leftContent, checkedId)) {
                        // 显示选中图标,并设置可见
                        ((ImageView) leftView.findViewById(R.id.left_selected_aiv)).setImageLevel(1);
                    }
                }
                ((TextView) leftView.findViewById(R.id.price_select_left_tv)).setText(leftContent);
                // INVISIBLE rather than GONE keeps the empty right half's space, so the last row's
                // left option lines up with the rows above.
                leftView.findViewById(R.id.price_select_right_ll).setVisibility(View.INVISIBLE);
                priceLayout.addView(leftView);
            }
        }
    }

    /**
     * 显示带关闭按钮的文本列表Pupwindow
     *
     * @param items
     */
    private void showPopup(List<String> items) {
        // The window, its list and its cancel/dismiss listeners are built once and reused on later
        // calls.
        if (popupWindow == null) {
            View popView = LayoutInflater.from(context).inflate(R.layout.pop_filter_layout, null);
            popupWindow = new BottomPopupWindow(context, popView);
            popupListView = (ListView) popView.findViewById(R.id.pop_flilter_listview);
            popView.findViewById(R.id.pop_cancel_button).setOnClickListener(new DismissClickListener(this));
            popupWindow.setOnDismissListener(new PopupDismissListener(this));
        }
        // The first call creates the adapter and wires item clicks; later calls only swap in the
        // new strings.
        if (popupAdapter == null) {
            popupAdapter = new FilterAdapter(items, context);
            popupListView.setAdapter(popupAdapter);
            popupListView.setOnItemClickListener(popupItemClickListener);
            popupListView.setOverScrollMode(View.OVER_SCROLL_NEVER);// 过度边界
        } else {
            popupAdapter.setOptions(items);
        }
        // Must follow the adapter setup (setListViewHeight returns early without an adapter) and
        // precede reading the window height.
        setListViewHeight(popupListView);
        popupHeight = popupWindow.getHeight();
        WindowUtils.setBackgroundAlpha(this, 0.5f); // 半透明
        ViewAnimator.playExitAnimation(popupAnchor, popupHeight);  // 图标动画
        popupWindow.showAtLocation((View) findViewById(R.id.good_details_layout), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Created as a field initializer, so it exists before init and is the listener attached on the
     * first showPopup.
     */
    AdapterView.OnItemClickListener popupItemClickListener = new PopupItemClickListener(this);

    /**
     * 添加颜色选项
     *
     * @param colors    颜色列表
     * @param enable    可编辑  //已提交的不可编辑
     * @param checkedId 已选中的颜色,多个
     */
    private void addColorOptions(List<yzh.cd.selberex.entity.Color> colors, boolean enable, String checkedId) {
        // The stored choices are a comma-separated id list, e.g. "3,7" becomes ["3", "7"], and
        // each color id is matched exactly against them.
        String[] checkedIds = checkedId.split(",");
        for (yzh.cd.selberex.entity.Color color : colors) {
            View rootView = inflater.inflate(R.layout.color_check_item_layout, null);
            ImageView colorIcon = (ImageView) rootView.findViewById(R.id.widget_des_aiv);
            TextView colorText = (TextView) rootView.findViewById(R.id.color_item_name_tv);
            ImageView selectedIcon = (ImageView) rootView.findViewById(R.id.color_selected_aiv);

            colorText.setText(color.getName());
            // Three special rgb values use fixed images; any other value is treated as a six-digit
            // hex color and drawn as a solid 27dp square.
            if (color.getRgb().equals("FFFFFF")) {// 白色
                colorIcon.setImageResource(R.mipmap.touming);
            } else if (color.getRgb().equals("caise")) {// 彩色
                colorIcon.setImageResource(R.mipmap.caise);
            } else if (color.getRgb().equals("touming")) {// 透明
                colorIcon.setImageResource(R.mipmap.touming2);
            } else {
                Bitmap pic = createColorBitmap("#" + color.getRgb(), dipToPx(context, 27), dipToPx(context, 27));
                colorIcon.setImageBitmap(pic);
            }

            if (enable) {// 可编辑 //不可编辑的不添加点击事件
                // The tag carries the color id that onClick adds to or removes from preferColors.
                rootView.setTag(color.getId());// 暂存颜色值
                rootView.setOnClickListener(this);
            } else {// 不可编辑时只显示已选中的颜色图标
                // Read-only items get no click listener; they only show the checkmark for ids in
                // the stored list.
                if (Arrays.asList(checkedIds).contains(color.getId())) {
                    selectedIcon.setVisibility(View.VISIBLE);// 对应图标可见
                }
            }
            // Added in both modes, so bindGoodDetails can clear them all on the next bind.
            colorViews.add(rootView);
            colorContainer.addView(rootView);
        }
    }

    /**
     * 将GoodEntity实体设置到商品详情页
     *
     * @param goodEntity
     * @param back
     */
    void bindGoodDetails(GoodEntity goodEntity, FeedBack back) {

        // Only "0" means not collected; any other value, including null, counts as collected.
        if (TextUtils.equals(goodEntity.getCollectionmap(), "0")) {
            collected = false;
        } else {
            collected = true;
        }
        if (TextUtils.equals(goodEntity.getStatus(), "1")) {
            ended = false;
        } else {
            ended = true;
        }

        // 重新加载所有选项清空控件
        colorViews.clear();
        // Clearing both the tracking lists and the containers keeps onClick's membership checks in
        // step with the views on screen and stops a second bind from doubling the options.
        priceLayouts.clear();
        colorContainer.removeAllViews();// 清空所有颜色选项
        priceLayout.removeAllViews();// 清空所有价格范围选项

        pics = goodEntity.getPics();
        // One page per comma-separated URL, e.g. "a.jpg,b.jpg" gives two pages and two indicator
        // dots.
        String[] picUrls = pics.split(",");
        pagerIndicator.setCount(picUrls.length);
        picViewPager.setAdapter(new GoodImagePagerAdapter(this, picUrls.length, picUrls));
        // Keeps the picture the user was viewing when the page is bound again.
        picViewPager.setCurrentItem(currentPicIndex);// 重设
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picViewPager.getLayoutParams();
        // Width and height both set to the screen width make the pager square.
        layoutParams.height = displayMetrics.widthPixels;
        layoutParams.width = displayMetrics.widthPixels;
        picViewPager.setLayoutParams(layoutParams);
        picViewPager.addOnPageChangeListener(new GoodPageChangeListener(this));// 注册页码监听器

        commodityTitleText.setText(goodEntity.getCommoditytitle());
        priceText.setText(String.format(getResources().getString(R.string.price), goodEntity.getPrice()));
        // Shows the first ten characters, the yyyy-MM-dd part of feedstart; a shorter string
        // throws StringIndexOutOfBoundsException.
        startDateText.setText(String.format(getResources().getString(R.string.good_details_start_at), goodEntity.getFeedstart().substring(0, 10)));

        // Compares against a localized string resource, so the server text must match the app's
        // current language exactly for level 1.
        if (TextUtils.equals(goodEntity.getFeedback(), getResources().getString(R.string.sent_feedback))) {
            feedbackIcon.setImageLevel(1); // 反馈过
        } else {
            feedbackIcon.setImageLevel(0); // 未反馈
        }
        feedbackText.setText(goodEntity.getFeedback());
        // Image level 0 for the "no" text, 1 for "yes", 2 for anything else, including null.
        if (TextUtils.equals(goodEntity.getWinning(), getResources().getString(R.string.no))) {
            winningIcon.setImageLevel(0);
        } else if (TextUtils.equals(goodEntity.getWinning(), getResources().getString(R.string.yes))) {
            winningIcon.setImageLevel(1);
        } else {
            winningIcon.setImageLevel(2);
        }

        // 设置ProgressBar的进度
        if (TextUtils.equals(goodEntity.getStatus(), "1")) { // 上架中
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.spark_progressbar_background));
            int percent = calculateProgress(goodEntity.getFeedstart(), goodEntity.getFeedend());
            if (percent <= 30) {
                progressBar.setProgress(percent);
                progressBar.setSecondaryProgress(0);
            } else if (percent > 30 && percent <= 60) {
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(percent);
            } else if (percent > 60 && percent <= 90) {
                progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.good_red_progressbar_background));
                progressBar.setProgress(percent);
                progressBar.setSecondaryProgress(0);
            } else {
                progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.good_red_progressbar_background));
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(percent);
            }
            // "1" arrives both for one day left and for a time at least a full day past the end;
            // either way the text reads "ends tomorrow" and the red bar is filled through its
            // secondary progress.
            String daysLeft = getDaysLeft(goodEntity.getFeedend());
            if (TextUtils.equals("1", daysLeft)) {
                remainingText.setText(context.getResources().getString(R.string.good_will_end_tomorrow));// 明天结束
                progressBar.setProgress(0);
                progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.good_red_progressbar_background));
                progressBar.setSecondaryProgress(100);
            } else {
                // Any other value, including the parse-failure text from getDaysLeft, is put into
                // the remaining-days format string.
                remainingText.setText(String.format(context.getResources().getString(R.string.good_details_remain_days), daysLeft));
            }
        } else if (TextUtils.equals(goodEntity.getStatus(), "2")) { // 待上商品
            // Products not yet listed and ended products both show a full red bar and differ only
            // in the text.
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.good_red_progressbar_background));
            progressBar.setProgress(0);// 主进度设置为0
            progressBar.setSecondaryProgress(100);
            remainingText.setText(context.getResources().getString(R.string.good_will_coming));// 待上商品
        } else { // 已出拟定
            progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.good_red_progressbar_background));
            progressBar.setProgress(0);// 主进度设置为0
            progressBar.setSecondaryProgress(100);
            remainingText.setText(context.getResources().getString(R.string.good_ended));// 已出拟定
        }
        String basePrice = goodEntity.getPrice();
        // An empty or null description shows the placeholder string instead.
        if (TextUtils.isEmpty(goodEntity.getDescription())) {
            descriptionView.setText(getResources().getString(R.string.good_details_none));
        } else {
            setDescription(goodEntity.getDescription(), descriptionView); // 商品描述
        }
        // 首次提交商品反馈
        if (back == null) {
            if (!ended) { // 未出拟定,可编辑反馈
                editable = true;
                submitButton.setEnabled(true);// 可点击提交
                winningText.setText(goodEntity.getWinning());// 是否出拟定
                addColorOptions(goodEntity.getColors(), true, "");// 可编辑
                addPriceOptions(basePrice, true, "");// 可编辑
            } else { // 已出拟定,不可编辑
                submitButton.setEnabled(false);// 不可点击提交
                submitButton.setText(getResources().getString(R.string.good_ended));// 提交按钮文字
                addColorOptions(goodEntity.getColors(), false, "");// 不可编辑
                grade0Button.setEnabled(false);
                grade1Button.setEnabled(false);
                grade2Button.setEnabled(false);
                addPriceOptions(basePrice, false, "");// 不可编辑
                remarkEdit.setEnabled(false);// 不可编辑
            }

        } else {
            // Stored feedback makes everything read-only and replays the saved colors, grade,
            // remark and price range.
            editable = false; // 不可编辑
            submitButton.setEnabled(false);// 不可点击提交
            remarkEdit.setEnabled(false);// 不可编辑

            addColorOptions(goodEntity.getColors(), false, back.getPrefercolor());// 不可编辑
            submitButton.setText(getResources().getString(R.string.has_feedback));// 提交按钮文字
            grade0Button.setEnabled(false);
            grade1Button.setEnabled(false);
            grade2Button.setEnabled(false);

            // "0" marks grade0Icon, "1" grade1Icon, and any other value, including null,
            // grade2Icon.
            if (TextUtils.equals(back.getCollectiongrade(), "0")) { // 选中的等级
                grade0Icon.setImageLevel(1);
            } else if (TextUtils.equals(back.getCollectiongrade(), "1")) {
                grade1Icon.setImageLevel(1);
            } else {
                grade2Icon.setImageLevel(1);
            }

            remarkEdit.setEnabled(false);// 只能查看
            if (TextUtils.isEmpty(back.getComment())) {
                remarkEdit.setText(getResources().getString(R.string.no_remarks)); // 心得
            } else {
                remarkEdit.setText(back.getComment());
            }
            // The stored preferprice is marked only if it equals one of the recomputed range
            // strings.
            addPriceOptions(basePrice, false, back.getPreferprice()); // 不可编辑
        }
        contentLayout.setVisibility(View.VISIBLE);// 显示内容
    }

    //在数字前插入换行符
    private String insertLineBreaks(String description) {

        // Inserts "\n" before a digit and then skips it and the next two characters. "item1 item2"
        // becomes "item\n1 item\n2", but "A1B2" becomes "A\n1B2", because the '2' falls inside the
        // skipped span.
        StringBuffer buffer = new StringBuffer();
        buffer.append(description);
        for (int i = 0; i < buffer.length(); i++) {
            if (buffer.charAt(i) >= '0' && buffer.charAt(i) <= '9') {
                buffer.insert(i, "\n");
                i += 3;
            }
        }
        return buffer.toString();
    }

    /**
     * 加载商品详情
     */
    final void loadDetails() {
        // The dialog opens before the request; DetailsCallback receives the activity for the rest.
        loadingDialog.showLoading(false);
        RequestParams params = new RequestParams(ApiEndpoints.productInfoUrl);
        params.addBodyParameter("username", app.user.getUsername());
        // All three requests send the same username, MD5 of the stored password and session id, so
        // each needs app.user to be set.
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("session_id", app.user.getSessionid());
        params.addBodyParameter("id", goodId);
        x.http().post(params, new DetailsCallback(this));
    }

    /**
     * 提交反馈
     */
    final void submitFeedback() {
        // collectionGrade is always sent; the onClickMethod checks guarantee it is non-empty when
        // this runs from the submit button.
        RequestParams params = new RequestParams(ApiEndpoints.addFeedbackUrl);
        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("session_id", app.user.getSessionid());
        params.addBodyParameter("commodityid", goodId);
        params.addBodyParameter("collectiongrade", collectionGrade);

        // Colors go only when at least one is selected, joined like ["3", "7"] → "3,7"; price
        // range and comment are likewise left out when empty.
        if (preferColors.size() != 0) {
            StringBuffer colors = new StringBuffer();
            for (int i = 0; i < preferColors.size(); i++) { //偏爱的颜色
                if (i != preferColors.size() - 1) {
                    colors.append(preferColors.get(i) + ",");
                } else {
                    colors.append(preferColors.get(i));
                }
            }
            params.addBodyParameter("prefercolor", colors.toString());
        }
        if (!TextUtils.isEmpty(preferPrice)) {
            params.addBodyParameter("preferprice", preferPrice);
        } //偏爱的价格
        if (!TextUtils.isEmpty(remarkEdit.getText().toString())) {// 心得
            params.addBodyParameter("comment", remarkEdit.getText().toString());
        }
        x.http().post(params, new SubmitCallback(this));// 提交反馈
    }

    /**
     * 收藏或取消收藏
     */
    final void toggleCollection() {
        RequestParams params = new RequestParams(ApiEndpoints.actionCollectionMapUrl);
        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("session_id", app.user.getSessionid());
        params.addBodyParameter("id", goodId);
        // collected itself is not changed here; CollectCallback receives the activity to handle
        // the result.
        if (collected) { // 已收藏,执行取消收藏
            params.addBodyParameter("isdel", "0");
        } else { // 未收藏,执行收藏
            params.addBodyParameter("isdel", "1");
        }
        x.http().post(params, new CollectCallback(this));// 收藏
    }

    /**
     * These fixed ids are wired by the xUtils annotation; the inflated color and price items use
     * onClick instead, because they are created at runtime.
     */
    @Event(value = {R.id.confirm_back_aiv, R.id.item_top_menu_aiv, R.id.good_details_grade_b_layout, R.id.good_details_grade_c1_layout,
            R.id.good_details_grade_c2_layout, R.id.good_details_submit_button, R.id.good_details_pic_vp}, type = View.OnClickListener.class)
    private void onClickMethod(View view) {
        switch (view.getId()) {
            case R.id.confirm_back_aiv:
                onBackPressed();
                break;
            case R.id.item_top_menu_aiv:
                // The popup's entries depend on whether the product is currently collected.
                showPopup(StringListProvider.getStatusStrings(context, collected));
                break;
            case R.id.good_details_pic_vp:// 打开查看大图页面
                Intent intent = new Intent(context, Show_PicActivity.class);
                intent.putExtra("pic", pics);
                intent.putExtra("position", currentPicIndex);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);// 动画
                break;
            case R.id.good_details_grade_b_layout:
                // The three grade buttons behave like radio buttons that can be cleared: tapping
                // the chosen grade resets all icons and empties collectionGrade, and tapping
                // another marks only that one.
                if (TextUtils.equals("1", collectionGrade)) {
                    collectionGrade = "";
                    grade1Icon.setImageLevel(0);
                    grade2Icon.setImageLevel(0);
                    grade0Icon.setImageLevel(0);
                } else {
                    grade1Icon.setImageLevel(1);
                    grade2Icon.setImageLevel(0);
                    grade0Icon.setImageLevel(0);
                    collectionGrade = "1";
                }
                break;
            case R.id.good_details_grade_c1_layout:
                if (TextUtils.equals("2", collectionGrade)) {
                    collectionGrade = "";
                    grade1Icon.setImageLevel(0);
                    grade2Icon.setImageLevel(0);
                    grade0Icon.setImageLevel(0);
                } else {
                    grade1Icon.setImageLevel(0);
                    grade2Icon.setImageLevel(1);
                    grade0Icon.setImageLevel(0);
                    collectionGrade = "2";
                }
                break;
            case R.id.good_details_grade_c2_layout:
                if (TextUtils.equals("0", collectionGrade)) {
                    collectionGrade = "";
                    grade1Icon.setImageLevel(0);
                    grade2Icon.setImageLevel(0);
                    grade0Icon.setImageLevel(0);
                } else {
                    grade1Icon.setImageLevel(0);
                    grade2Icon.setImageLevel(0);
                    grade0Icon.setImageLevel(1);
                    collectionGrade = "0";
                }
                break;
            case R.id.good_details_submit_button:
                // Checks run in order: a grade is required; grades "1" and "2" also need at least
                // one color, but "0" does not; then a missing user triggers login with
                // SubmitRetryCallback instead of sending.
                if (TextUtils.isEmpty(collectionGrade)) {
                    ToastUtils.showCenteredToast(context, getResources().getString(R.string.please_check_grade), 50);
                } else {
                    if (preferColors.size() == 0 && (collectionGrade.equals("1") || collectionGrade.equals("2"))) {
                        ToastUtils.showCenteredToast(context, getResources().getString(R.string.should_check_prefer_color), 50);
                    } else {
                        if (app.user == null) {
                            LoginRequester.requestLogin(context, true, new SubmitRetryCallback(this));
                        } else {
                            submitFeedback();// 提交反馈
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rounds to the nearest pixel: 27dp at density 1.5 is 40.5 + 0.5 = 41, at density 2.0 it is
     * 54.5, truncated to 54.
     */
    public int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * 计算进度百分比
     *
     * @param start 开始时间
     * @param end   结束时间
     * @return
     */
    public int calculateProgress(String start, String end) {

        // Percent of the start-to-end span already elapsed; any parse failure returns 0.
        int percent = 0;
        try {
            Date endDate = dateFormat.parse(end);
            Date startDate = dateFormat.parse(start);
            Date nowDate = dateFormat.parse(currentDate);
            long total = endDate.getTime() - startDate.getTime();
            // Example: a ten-day span with the current time three days past the start gives (3
            // days × 100) / 10 days = 30; a current time before the start gives a negative value.
            long now = nowDate.getTime() - startDate.getTime();
            // 已经超出进度条
            if (now >= total) {
                percent = 100;
            } else {
                // now * 100 is computed in long, so millisecond spans do not overflow before the
                // division.
                percent = (int) ((now * 100) / total);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return percent;
    }

    public String getDaysLeft(String end) {

        String daysLeft = "0";
        try {
            DecimalFormat df = new DecimalFormat("#0.00");
            Date endDate = dateFormat.parse(end);
            Date nowDate = dateFormat.parse(currentDate);
            // Takes two seconds off the time left and divides by a day in milliseconds, truncating
            // toward zero: 36 h left gives 1, 12 h gives 0, and up to a day past the end also
            // gives 0. Only at least a full day past the end goes negative.
            long total = endDate.getTime() - (1000) - nowDate.getTime() - (1000);
            int days = (int) (total / (1000 * 60 * 60 * 24));
            // 已经超出进度条
            if (days < 0) {
                daysLeft = "1";
            } else {
                daysLeft = days + "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns this fixed text instead of a number; bindGoodDetails shows
            // it through the remaining-days format.
            daysLeft = "统计中";
        }
        return daysLeft;
    }

    /**
     * Sizes the list to show every row without scrolling: each row is measured unconstrained and
     * dividers are added between rows, e.g. three 48 px rows with a 1 px divider give 146 px.
     */
    public void setListViewHeight(ListView listView) {
        if (popupAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // 计算ListView的高度,由列表条目相加
        for (int i = 0; i < popupAdapter.getCount(); i++) {
            View listItem = popupAdapter.getView(i, null, listView);
            listItem.measure(0, 0);// 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (popupAdapter.getCount() - 1); // 分割线高度 * (数量-1)
        listView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Only the inflated color items and the clickable price halves use this listener; colors
        // allow several choices, price ranges exactly one.
        if (colorViews.contains(v)) { // 被点击的是颜色选项
            for (View view : colorViews) { // 遍历颜色选项
                if (view == v) { // 找到了被点击的控件
                    if (selectedColorViews.contains(view)) { //选中被点的是选中项,则执行取消
                        selectedColorViews.remove(view);
                        view.findViewById(R.id.color_selected_aiv).setVisibility(View.INVISIBLE);// 选中图标不可见
                        // getTag returns Object, so this calls List.remove(Object) and removes the
                        // matching color id by equals.
                        preferColors.remove(view.getTag());// 移除颜色值
                    } else {
                        selectedColorViews.add(view);
                        view.findViewById(R.id.color_selected_aiv).setVisibility(View.VISIBLE);// 选中图标可见
                        preferColors.add((String) view.getTag());// 添加颜色值
                    }
                }
            }
        } else if (priceLayouts.contains(v)) { // 被点击的是价格选项
            for (LinearLayout layout : priceLayouts) { // 遍历价格选项
                if (v == layout) { // // 找到了被点击的控件
                    // The previous choice's icons are reset first; tapping the same half again
                    // then clears preferPrice and the selection and stops there.
                    if (selectedPriceLayout != null) {// 已选中布局数组
                        ImageView imageView;
                        //  取消选择上一个价格范围布局时执行
                        for (int i = 0; i < selectedPriceLayout.getChildCount(); i++) { // 遍历切换被选中布局的 图标等级
                            if (selectedPriceLayout.getChildAt(i) instanceof ImageView) {
                                imageView = (ImageView) selectedPriceLayout.getChildAt(i);
                                imageView.setImageLevel(0);
                            }
                        }
                        if (selectedPriceLayout == layout) { // 反选,将被选中的价格对象设置为空
                            preferPrice = "";
                            selectedPriceLayout = null;
                            return;
                        }
                    }
                    // The new half's icons go to level 1 and its TextView text becomes
                    // preferPrice.
                    selectedPriceLayout = layout; // 赋值给被选中价格布局
                    // 选择一个价格时
                    for (int i = 0; i < selectedPriceLayout.getChildCount(); i++) { // 显示当前被选中选项左侧的图标
                        if (selectedPriceLayout.getChildAt(i) instanceof ImageView) {
                            ImageView imageView = (ImageView) selectedPriceLayout.getChildAt(i);
                            imageView.setImageLevel(1);
                        }
                        if (selectedPriceLayout.getChildAt(i) instanceof TextView) {
                            TextView textView = (TextView) selectedPriceLayout.getChildAt(i);
                            preferPrice = textView.getText().toString();// 获取文字
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before init, which reads the injected views straight away.
        x.view().inject(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Pairs with addOtherActivity in init.
        MyApplication.removeOtherActivity(this);
        super.onDestroy();
    }
}
