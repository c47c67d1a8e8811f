/*
 * Shows the logged-in user's goods in a slide list view and lets items be removed through a
 * blacklist request. initViews runs from onActivityCreated, after xUtils has injected the views.
 * It sets up the empty state, then either loads the list at once or asks for a login first and
 * reloads through GoodsReloadCallback. Requests post the user name, the MD5 of the password and
 * the session id, and their replies go to GoodLoadCallback and ShieldCallback.
 */
package yzh.cd.selberex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.roamer.slidelistview.SlideListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.R;
import yzh.cd.selberex.adapter.GoodsListAdapter;
import yzh.cd.selberex.adapter.OnGoodsOperationListener;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.entity.Goods;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.LoginRequester;
import yzh.cd.selberex.util.Md5Utils;

@ContentView(R.layout.fragment_goods)
public class GoodsFragment extends Fragment {
    Context context;
    DisplayMetrics metrics;
    GoodsListAdapter adapter;

    /**
     * Registered in initViews and unregistered in onDestroy; the receiver holds this fragment.
     */
    BroadcastReceiver refreshReceiver = new GoodsRefreshReceiver(this);

    @ViewInject(R.id.goods_listview)
    private SlideListView listView;
    @ViewInject(R.id.name)
    private TextView titleView;

    @ViewInject(R.id.layout_empty)
    RelativeLayout emptyLayout;
    @ViewInject(R.id.icon)
    private ImageView iconView;
    @ViewInject(R.id.hint)
    private TextView hintView;
    @ViewInject(R.id.empty_view)
    private View emptyView;

    com.google.gson.Gson parser;

    MyApplication app;

    private void initViews() {
        context = this.getActivity();
        parser = new com.google.gson.Gson();

        iconView.setImageResource(R.drawable.icon_nocollect);
        hintView.setText(getResources().getString(R.string.goods_empty));
        // The list view shows emptyView by itself whenever the adapter has no rows.
        listView.setEmptyView(emptyView);

        metrics = new DisplayMetrics();
        // Screen metrics are read once here, and their widthPixels value is passed to the adapter
        // in showGoods.
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        app = (MyApplication) this.getActivity().getApplicationContext();
        titleView.setText(getResources().getString(R.string.want_goods));

        emptyLayout.setVisibility(View.GONE);

        listView.setOnItemClickListener(new GoodsItemClickListener(this));

        // Every request reads app.user, so loading waits for a login when no user is set.
        if (app.user == null)
            LoginRequester.requestLogin(context, true, new GoodsReloadCallback(this));
        else
            loadGoods();

        IntentFilter filter = new IntentFilter("refresh");
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    /**
     * Handed to the adapter in showGoods, so row actions in the list call back into this fragment.
     */
    OnGoodsOperationListener itemListener = new GoodsActionListener(this);

    /**
     * Posts a blacklist request for publisher pubId. A delete of 1 sends deleted=1 and ignores
     * type. Any other value sends isdel=type instead; for example, deleteGoods("0", 0, id) sends
     * isdel=0.
     */
    void deleteGoods(String type, int delete, String pubId)
    {
        RequestParams params = new RequestParams(ApiEndpoints.addBlackUrl);

        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("session_id", app.user.getSessionid());

        params.addBodyParameter("publisherid", pubId);

        if (delete == 1)
            params.addBodyParameter("deleted", ""+delete);
        else
            params.addBodyParameter("isdel", type);

        x.http().post(params, new ShieldCallback(this));
    }

    /**
     * Requires app.user to be set; GoodLoadCallback handles the reply.
     */
    public void loadGoods()
    {
        RequestParams params = new RequestParams(ApiEndpoints.userAUrl);

        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("session_id", app.user.getSessionid());

        x.http().post(params, new GoodLoadCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    /**
     * Null is treated as an empty list. The adapter is built only on the first call, with the
     * screen width; later calls just swap its data.
     */
    public void showGoods(List<Goods> goods)
    {
        if (goods == null)
            goods = new ArrayList<Goods>();

        if (adapter == null) {
            adapter = new GoodsListAdapter(context,
                    goods, metrics.widthPixels, itemListener);
            listView.setAdapter(adapter);
        }
        else adapter.setGoods(goods);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroy() {
        // Balances the registerReceiver call in initViews. Unregistering a receiver that was never
        // registered throws, so this relies on initViews having run.
        if (refreshReceiver != null)
            getActivity().unregisterReceiver(refreshReceiver);

        super.onDestroy();
    }
}
