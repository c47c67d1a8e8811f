/*
 * Shows the user's comment records in a pull-to-refresh list, reusing the collection screen's
 * layout. onCreate registers the activity with the application and sets up views and listeners.
 * Each onResume either loads the records or, without a logged-in user, asks for login with
 * CommentRecordLoadListener. Replies go to CommentRecordCallback together with the isRefresh flag.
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
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.businesscomment.pull_load_view.PullToRefreshLayout;
import yzh.cd.businesscomment.pull_load_view.PullableListView;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.LoginRequester;
import yzh.cd.selberex.util.Md5Utils;
import app.selberex.views.LoadingDialog;
import app.selberex.views.MyCircleRefresh;

@ContentView(R.layout.collect_record_layout)
public class Activity_CommentRecord extends Activity {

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

    private MyApplication app;
    com.google.gson.Gson gson;

    /**
     * When isRefresh is true the loading dialog is skipped; the flag is passed on to the callback.
     * Requires app.user to be non-null, which onResume checks.
     */
    final void loadRecords(final boolean isRefresh) {
        if (!isRefresh) {
            loadingHelper.showLoading(false);
        }

        RequestParams params = new RequestParams(ApiEndpoints.commentListUrl);
        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("session_id", app.user.getSessionid());

        x.http().post(params, new CommentRecordCallback(this, isRefresh));
    }

    private void initView() {
        context = this;
        gson = new com.google.gson.Gson();
        app = (MyApplication) getApplicationContext();
        // Same loading dialog arguments as the collection screen.
        loadingHelper = new LoadingDialog(context, false, true);

        backButton.setVisibility(View.VISIBLE);
        titleText.setText(getResources().getString(R.string.comment_record));

        backButton.setOnClickListener(new CommentRecordBackClickListener(this));

        // ListView shows emptyView by itself when the adapter is empty or missing.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new CommentRecordItemClickListener(this));

        loadingView.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new CommentRecordRefreshListener(this));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The refresh header view receives the screen density.
        headerView.setDes(displayMetrics.density);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Registration here pairs with the removal in onDestroy.
        MyApplication.addOtherActivity(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        MyApplication.removeOtherActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // app is assigned in initView during onCreate, which the lifecycle always runs before
        // onResume, so this check never sees a null app.
        if (app.user == null) {
            LoginRequester.requestLogin(context, true, new CommentRecordLoadListener(this));
        } else {
            loadRecords(false);
        }
        super.onResume();
    }
}
