/*
 * Lists goods in a pull-to-refresh list, filtered by a type code and optional search text, fetched
 * from the product list endpoint. initViews runs from onActivityCreated after view injection. It
 * wires the search box, refresh layout and broadcast receiver, then loads the list. Every load
 * goes through requestGoods. When app.user is null, the code first asks LoginRequester to log in
 * and requests only on success, because requestGoods reads the user's credentials. filterType and
 * searchText are shared state read by each later request; the filter popup and the search panel
 * change them.
 */
package yzh.cd.businesscomment.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import marketplace.selberex.R;
import yzh.cd.selberex.adapter.FilterAdapter;
import yzh.cd.selberex.adapter.GoodsGridAdapter;
import yzh.cd.selberex.adapter.OnGoodsActionListener;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.selberex.entity.Good;
import yzh.cd.selberex.entity.Goods;
import app.selberex.home.Activity_GoodDetails;
import app.selberex.login.Activity_Login;
import yzh.cd.businesscomment.pull_load_view.PullToRefreshLayout;
import yzh.cd.businesscomment.pull_load_view.PullableListView;
import yzh.cd.businesscomment.pull_load_view.RefreshListener;
import app.selberex.views.BottomPopupWindow;
import app.selberex.views.ConfirmCallback;
import app.selberex.views.MessageDialog;
import app.selberex.views.MyCircleRefresh;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.LoginListener;
import yzh.cd.selberex.util.LoginRequester;
import yzh.cd.selberex.util.Md5Utils;
import yzh.cd.selberex.util.StringListProvider;
import yzh.cd.selberex.util.ToastUtils;
import yzh.cd.selberex.util.ViewAnimator;
import yzh.cd.selberex.util.WindowUtils;

@ContentView(R.layout.fragment_tab1_goods)
public class GoodsGridFragment extends Fragment {

    @ViewInject(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @ViewInject(R.id.listView)
    private PullableListView listView;
    @ViewInject(R.id.refresh_view)
    private MyCircleRefresh circleRefresh;
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.image_arrow)
    private ImageView arrowView;
    @ViewInject(R.id.filter_text)
    TextView filterText;
    @ViewInject(R.id.listContainer)
    View listContainer;
    @ViewInject(R.id.search_panel)
    private View searchLayout;
    @ViewInject(R.id.normal_panel)
    private View normalLayout;
    @ViewInject(R.id.search_input)
    public EditText searchInput;
    @ViewInject(R.id.empty_view)
    private View emptyView;

    /**
     * Current list from the last successful response; goodsClickListener indexes into it.
     */
    List<Goods> goods;
    Context context;
    MyApplication app;
    com.google.gson.Gson gson;
    private Animation slideAnimation;
    /**
     * Created on the first response and then reused through updateGoods.
     */
    GoodsGridAdapter goodsAdapter;
    DisplayMetrics metrics;

    private ListView filterListView;
    /**
     * Built on first show and kept; its dismiss listener restores the list position and window
     * alpha.
     */
    BottomPopupWindow filterPopup;
    FilterAdapter filterAdapter;
    /**
     * Read from the popup each time it is shown; the same value slides listContainer out and back
     * in.
     */
    int popupHeight;

    /**
     * Type code sent with every request; starts at "0" and is then derived from the picked filter
     * position.
     */
    public String filterType = "0";
    /**
     * Updated by the search field's watcher on every edit and reset when search is exited;
     * requestGoods sends it only when non-empty.
     */
    public String searchText = "";  //搜索筛选

    /**
     * Must run after injection because it dereferences the injected views; the initial load passes
     * an empty search regardless of searchText.
     */
    private void initViews() {
        context = getActivity();
        app = (MyApplication) getActivity().getApplicationContext();
        gson = new com.google.gson.Gson();
        //动画初始化
        slideAnimation = AnimationUtils.loadAnimation(context, R.anim.translate_in_right);
        //设备信息
        metrics = new DisplayMetrics();
        // Screen metrics feed the refresh indicator's scale and the grid adapter's width.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The plain title is swapped for the filter label and arrow; tapping the label opens the
        // filter popup.
        titleView.setVisibility(View.GONE);
        arrowView.setVisibility(View.VISIBLE);
        filterText.setVisibility(View.VISIBLE);
        filterText.setText(getResources().getString(R.string.fil_goods2));

        listView.setEmptyView(emptyView);
        //文字监听
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the stored text changes here; the search itself runs when Enter is pressed.
                searchText = s.toString();
            }
        });
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey gets both key-down and key-up, so checking ACTION_DOWN makes one Enter
                // press search once; true consumes that press.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager)  getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // requestGoods reads app.user, so with no user the search waits for a
                    // successful login.
                    if(app.user == null){
                        LoginRequester.requestLogin(context, true, new LoginListener() {
                            @Override
                            public void onLoginSuccess() {
                                requestGoods(false, filterType, searchText);
                            }

                            @Override
                            public void onLoginFailure() {

                            }
                        });
                    }else {
                        requestGoods(false, filterType, searchText);
                    }
                    return true;
                }
                return false;
            }
        });
        // setDes divides by 2, so a density of 3.0 scales the indicator's design units by 1.5.
        circleRefresh.setDes(metrics.density);

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // showLoading true makes the response end the pull animation; a failed login ends
                // it with code 1, as a network error does.
                if(app.user == null){
                    LoginRequester.requestLogin(context, true, new LoginListener() {
                        @Override
                        public void onLoginSuccess() {
                            requestGoods(true, filterType, searchText);
                        }

                        @Override
                        public void onLoginFailure() {
                            refreshLayout.refreshFinish(1);
                        }
                    });
                }else {
                    requestGoods(true, filterType, searchText);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // No paging: load-more ends at once with code 0 and fetches nothing.
                refreshLayout.loadmoreFinish(0);
            }
        });

        //注册广播接收者
        IntentFilter filter = new IntentFilter("refresh");
        // Registered with the activity here and unregistered in onDestroy; the filter lets only
        // action "refresh" through.
        getActivity().registerReceiver(refreshReceiver, filter);

        // The first load passes an empty search whatever searchText holds.
        if(app.user == null){
            LoginRequester.requestLogin(context, true, new LoginListener() {
                @Override
                public void onLoginSuccess() {
                    requestGoods(false, filterType, "");
                }

                @Override
                public void onLoginFailure() {

                }
            });
        }else {
            requestGoods(false, filterType, "");
        }
    }

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "pager" extra reads as -1, so only an explicit 0 reloads this list.
            if(TextUtils.equals(intent.getAction(), "refresh")){
                int i = intent.getIntExtra("pager", -1);
                if(i == 0){
                    if(app.user == null){
                        LoginRequester.requestLogin(context, true, new LoginListener() {
                            @Override
                            public void onLoginSuccess() {
                                requestGoods(false, filterType, searchText);
                            }

                            @Override
                            public void onLoginFailure() {

                            }
                        });
                    }else {
                        requestGoods(false, filterType, searchText);
                    }
                }
            }
        }
    };

    //筛选框
    private void showFilterPopup(List<String> strings){
        // Popup, click-to-dismiss background and dismiss listener are created once; later calls
        // reuse them.
        if(filterPopup == null){
            //填充布局
            final View popupView = LayoutInflater.from(context).inflate(R.layout.popup_filter_listview, null);
            //创建弹出布局
            filterPopup = new BottomPopupWindow(context, popupView);
            filterListView = (ListView) popupView.findViewById(R.id.listView);
            popupView.findViewById(R.id.popup_background).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterPopup.dismiss();
                }
            });
            // Reverses what showing did: slides listContainer back by popupHeight and restores
            // full window opacity.
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //背景恢复
                    ViewAnimator.playEnterAnimation(listContainer, popupHeight);
                    WindowUtils.setBackgroundAlpha(getActivity(), 1.0f);
                }
            });
        }
        // The adapter is made on first show; later shows replace its options so the current list
        // is displayed.
        if(filterAdapter == null){
            filterAdapter = new FilterAdapter(strings, context);
            filterListView.setAdapter(filterAdapter);
            filterListView.setOnItemClickListener(filterItemClickListener);
            filterListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }else{
            filterAdapter.setOptions(strings);
        }
        // The list is resized on every show, since the option list may differ between calls.
        setListViewHeight(filterListView);
        popupHeight = filterPopup.getHeight();
        //背景变暗
        WindowUtils.setBackgroundAlpha(getActivity(), 0.5f);
        // Dims the window to half alpha and slides listContainer by popupHeight; the dismiss
        // listener undoes both.
        ViewAnimator.playExitAnimation(listContainer, popupHeight);
        // Anchored at the bottom of the activity's layout2 view.
        filterPopup.showAtLocation((View) getActivity().findViewById(R.id.layout2), Gravity.BOTTOM, 0, 0);
    }

    //筛选项选择
    AdapterView.OnItemClickListener filterItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //关闭popup
            filterPopup.dismiss();
            // Dismissing first runs the restore listener; the label then shows the picked option.
            filterText.setText(filterAdapter.getOption(position));
            //设置过滤条件
            filterType = "" + Math.abs(5 - position);

            // filterType was just set to |5 - position|: position 0 gives "5", position 5 gives
            // "0", position 7 gives "2". The new type is applied with the current searchText.
            if(app.user == null){
                LoginRequester.requestLogin(context, true, new LoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        requestGoods(false, filterType, searchText);
                    }

                    @Override
                    public void onLoginFailure() {

                    }
                });
            }else {
                requestGoods(false, filterType, searchText);
            }
        }
    };

    /**
     * Sets the list height to the sum of each row's natural height plus dividers between rows;
     * three 40px rows with a 1px divider give 122. Does nothing before filterAdapter exists.
     */
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        if(filterAdapter != null){
            int mListOptionsViewHeight = 0;
            int count = filterAdapter.getCount();
            for (int i = 0; i < count; i++) {
                // Each row is built fresh with no recycled view and measured with spec 0, which is
                // UNSPECIFIED, so it reports its natural height.
                View temp = filterAdapter.getView(i, null, listView);
                temp.measure(0, 0);
                mListOptionsViewHeight += temp.getMeasuredHeight();
            }
            // DividerHeight即为ListView设置的divider的高度大小。
            int totalHeight = mListOptionsViewHeight + listView.getDividerHeight() * (count - 1);
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight;
            listView.setLayoutParams(params);
        }
    }

    //商品列表展示
    private void showGoods(Good good){
        // goods is replaced on each response; the adapter is built once with screen width and
        // click listener, then only updated, with the server's currenttime passed along.
        goods = good.content;
        if(goodsAdapter == null){
            goodsAdapter = new GoodsGridAdapter(goods, context, metrics.widthPixels, goodsClickListener, good.currenttime);
            listView.setAdapter(goodsAdapter);
        }else{
            goodsAdapter.updateGoods(goods, good.currenttime);
        }
    }

    //请求商品数据
    public void requestGoods(final boolean showLoading, final String type, final String search) {
        // Posts username, the Md5Utils.md5 value of the stored password, session id and type, plus
        // search when non-empty. A response that arrives after the fragment is detached is
        // ignored.
        RequestParams params = new RequestParams(ApiEndpoints.productListUrl);
        // app.user must be non-null here; every caller checks it or logs in first.
        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("session_id", app.user.getSessionid());
        params.addBodyParameter("type", type);
        if(!TextUtils.isEmpty(search)) params.addBodyParameter("search", search);
        org.xutils.x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                // Nothing to show once the fragment has left its activity.
                if (!isAdded())
                    return;
                // Only pull-to-refresh loads started the animation, so only they end it: 0 on a
                // response, 1 on error.
                if (showLoading) {
                    refreshLayout.refreshFinish(0);
                }
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getBoolean("success")) {
                        // On success the whole body is mapped onto Good with Gson.
                        Good good = gson.fromJson(result, Good.class);
                        showGoods(good);
                    } else {
                        String content = obj.getString("content");
                        // These four server messages open a dialog whose confirm goes to the login
                        // screen through LogoutCallback; any other message is toasted.
                        if (TextUtils.equals(content, getResources().getString(R.string.exc1000))
                                ||TextUtils.equals(content, getResources().getString(R.string.exc1010))
                                ||TextUtils.equals(content, getResources().getString(R.string.exc1002))
                                ||TextUtils.equals(content, getResources().getString(R.string.exc1006))) {
                            MessageDialog.showMessage(context, content, new LogoutCallback(GoodsGridFragment.this));
                        } else {
                            ToastUtils.showCenteredToast(context, obj.getString("content"), 500);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; the list and user see no change.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (showLoading) {
                    refreshLayout.refreshFinish(1);
                }
                // The error toast shows whether or not the pull animation was running.
                ToastUtils.showCenteredToast(context, getResources().getString(R.string.getcontent_error), 50);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    OnGoodsActionListener goodsClickListener = new OnGoodsActionListener() {
        @Override
        public void onItemAction(int action, int position) {
            // Taps before the first response has filled goods are ignored.
            if(goodsAdapter == null || goods == null) return;
            Goods item;
            // Each row holds two goods: position 1 takes index 2·action, any other position takes
            // 2·action+1, so action 3 gives 6 or 7.
            if(position == 1){
                item = goods.get((action + 1) * 2 - 2);
            }else{
                item = goods.get((action + 1) * 2 - 1);
            }
            //跳转
            Intent intent = new Intent(context, Activity_GoodDetails.class);
            // The details page receives the good's id under "id".
            intent.putExtra("id", item.getId());
            startActivity(intent);
        }
    };

    /**
     * Static, so it reaches the fragment only through its field. Confirming finishes other
     * activities, resets the saved password through UserPrefs and opens Activity_Login with a
     * slide transition.
     */
    private static class LogoutCallback implements ConfirmCallback{
        final GoodsGridFragment fragment;
        LogoutCallback(GoodsGridFragment f){fragment = f;}
        @Override
        public void onConfirm() {
            MyApplication.finishOtherActivities();
            UserPrefs.setPwd(fragment.context, "");
            Intent intent = new Intent(fragment.context, Activity_Login.class);
            fragment.startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.translate_in_right, R.anim.translate_out_left);
        }
    }

    /**
     * xUtils binds these three view ids to onClickMethod during injection.
     */
    @Event(value = {R.id.filter_text, R.id.search_opera_button, R.id.exit_search_button},
            type = View.OnClickListener.class)
    private void onClickMethod(View v){
        switch (v.getId()){
            case R.id.filter_text:
                // Opens the filter popup with the option strings from StringListProvider.
                showFilterPopup(StringListProvider.getOptionStrings(context));
                break;
            case R.id.search_opera_button:
                normalLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                searchLayout.startAnimation(slideAnimation);
                searchInput.requestFocus();
                // Clearing the field also resets searchText through the watcher; the keyboard is
                // then raised from a timer 500 ms later.
                searchInput.setText("");
                //显示软键盘
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread 500 ms after the tap and forces the
                        // keyboard up for searchInput.
                        InputMethodManager inputMethodManager = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
                    }
                }, 500);
                break;
            case R.id.exit_search_button:
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager)  getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                searchLayout.setVisibility(View.GONE);
                normalLayout.setVisibility(View.VISIBLE);
                normalLayout.startAnimation(slideAnimation);
                // Leaving search clears searchText and reloads with the current filter.
                searchText = "";

                if(app.user == null){
                    LoginRequester.requestLogin(context, false, new LoginListener() {
                        @Override
                        public void onLoginSuccess() {
                            requestGoods(false, filterType, searchText);
                        }

                        @Override
                        public void onLoginFailure() {

                        }
                    });
                }else {
                    requestGoods(false, filterType, searchText);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection fills the @ViewInject fields and binds @Event handlers; the returned root
        // becomes the fragment's view.
        return org.xutils.x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews needs getActivity and the injected views, both available here.
        initViews();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews, done before the fragment is torn down.
        if(refreshReceiver != null) getActivity().unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
