/*
 * Lists the user's collected items in a pull-to-refresh list and can remove one of them. Each
 * onResume reloads the list when a user is logged in and otherwise asks for login. loadCollects
 * and deleteCollect post the user's credentials to their endpoints and pass the replies to
 * CollectCallback and CollectRemoveCallback. The refresh, item, back and selection listeners are
 * each given this activity.
 */
package app.selberex.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.R;
import yzh.cd.selberex.adapter.GoodsAdapter;
import yzh.cd.selberex.adapter.ItemClickCallback;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.businesscomment.pull_load_view.PullToRefreshLayout;
import yzh.cd.businesscomment.pull_load_view.PullableListView;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.LoginRequester;
import yzh.cd.selberex.util.Md5Utils;
import app.selberex.views.LoadingDialog;
import app.selberex.views.MyCircleRefresh;

@ContentView(R.layout.collect_record_layout)
public class Activity_Collect extends Activity {

    GoodsAdapter adapter;

    Context context;

    LoadingDialog loadingHelper;

    @ViewInject(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;

    @ViewInject(R.id.listView)
    PullableListView listView;

    // 无数据显示view
    @ViewInject(R.id.empty_view)
    private View emptyView;

    @ViewInject(R.id.loading_layout)
    View loadingView;

    @ViewInject(R.id.back_layout)
    private View backButton;

    @ViewInject(R.id.title_text)
    private TextView titleText;

    @ViewInject(R.id.header_view)
    private MyCircleRefresh headerView;

    DisplayMetrics displayMetrics;

    MyApplication app;
    /**
     * Gson instance kept on the activity and created once in initView.
     */
    com.google.gson.Gson gson;

    /**
     * Item selection callback created with the activity, before onCreate runs.
     */
    ItemClickCallback itemCallback = new CollectItemSelectListener(this);

    /**
     * When isRefresh is true the loading dialog is skipped; the flag is also passed on to
     * CollectCallback. Requires app.user to be non-null, which onResume checks.
     */
    void loadCollects(final boolean isRefresh) {
        if (!isRefresh)
            loadingHelper.showLoading(false);

        RequestParams params = new RequestParams(ApiEndpoints.collectionMapListUrl);
        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("session_id", app.user.getSessionid());

        x.http().post(params, new CollectCallback(this, isRefresh));
    }

    void deleteCollect(String deleteId) {
        // Shows the loading dialog with argument true, then posts the item id along with the isdel
        // value "0" and the credentials.
        loadingHelper.showLoading(true);
        RequestParams params = new RequestParams(ApiEndpoints.actionCollectionMapUrl);
        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("session_id", app.user.getSessionid());
        params.addBodyParameter("id", deleteId);
        params.addBodyParameter("isdel", "0");

        x.http().post(params, new CollectRemoveCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        initView();
    }

    private void initView() {
        context = this;
        app = (MyApplication) getApplicationContext();
        // Registered with the application here and removed in onDestroy; the two calls must stay
        // paired.
        MyApplication.addOtherActivity(this);

        gson = new com.google.gson.Gson();

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The refresh header view receives the screen density.
        headerView.setDes(displayMetrics.density);

        loadingHelper = new LoadingDialog(context, false, true);

        refreshLayout.setOnRefreshListener(new CollectRefreshListener(this));

        loadingView.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.my_collect));

        backButton.setOnClickListener(new CollectBackClickListener(this));

        // ListView shows emptyView on its own whenever the adapter is empty or missing.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new CollectItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        MyApplication.removeOtherActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // onResume runs on first display and on every return, so the list is fetched again each
        // time; without a user, CollectLoadListener is given to the login request instead.
        if (app.user == null) {
            LoginRequester.requestLogin(context, true, new CollectLoadListener(this));
        } else {
            loadCollects(false);
        }
        super.onResume();
    }
}
