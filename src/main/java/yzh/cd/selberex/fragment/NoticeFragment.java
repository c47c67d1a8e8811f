/*
 * Lists the user's notices in the slide list view of the fragment_goods layout, marks a notice as
 * read when it is opened, and shows its text in a dialog. initViews runs from onActivityCreated
 * after view injection. It loads the list at once, or after a login through
 * FragmentRefreshCallback. Each request posts the user name, the MD5 of the password and the
 * session id. The list, read and delete replies go to NoticeListCallback, SumRequestCallback and
 * ActionCallback. The dialog is built once and reused, and onDestroy unregisters the "refresh"
 * receiver.
 */
package yzh.cd.selberex.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.roamer.slidelistview.SlideListView;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.R;
import yzh.cd.selberex.adapter.NoticeAdapter;
import yzh.cd.selberex.adapter.OnNoticeClickListener;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.entity.NoticeEntity;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.LoginRequester;
import yzh.cd.selberex.util.Md5Utils;

@ContentView(R.layout.fragment_goods)
public class NoticeFragment extends Fragment {
    Context context;
    Dialog dialog;
    MyApplication app;
    /**
     * Package-visible so NoticeItemClickListener can look up the clicked notice. It stays null
     * until assigned, and the click listener checks for that.
     */
    NoticeAdapter adapter;
    List<NoticeEntity> notices;

    com.google.gson.Gson parser;

    BroadcastReceiver refreshReceiver = new NoticeRefreshReceiver(this);
    OnNoticeClickListener itemListener = new ItemClickListener(this);

    @ViewInject(R.id.name)
    private TextView titleView;
    @ViewInject(R.id.layout_empty)
    View emptyView;
    @ViewInject(R.id.empty_view)
    private View listEmptyView;
    @ViewInject(R.id.goods_listview)
    SlideListView listView;

    @ViewInject(R.id.hint)
    private TextView headerTextView;
    @ViewInject(R.id.icon)
    private ImageView iconView;

    private void initViews() {
        context = this.getActivity();
        app = (MyApplication) context.getApplicationContext();
        parser = new com.google.gson.Gson();

        titleView.setText(getResources().getString(R.string.main_notice));
        // The outer empty layout starts hidden; listEmptyView is the one the list shows when it
        // has no rows.
        emptyView.setVisibility(View.GONE);

        iconView.setImageResource(R.drawable.icon_norecord);
        headerTextView.setText(getResources().getString(R.string.notice_empty));

        listView.setEmptyView(listEmptyView);
        listView.setOnItemClickListener(new NoticeItemClickListener(this));

        if (app.user == null) {
            LoginRequester.requestLogin(context, true, new FragmentRefreshCallback(NoticeFragment.this));
        }
        else loadNotices();

        IntentFilter filter = new IntentFilter("refresh");
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    /**
     * Requires app.user; NoticeListCallback handles the reply.
     */
    final void loadNotices()
    {
        RequestParams params = new RequestParams(ApiEndpoints.noticeListUrl);

        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("session_id", app.user.getSessionid());

        x.http().post(params, new NoticeListCallback(this));
    }

    /**
     * Marks notice noticeId as read on the server. NoticeItemClickListener calls it only for
     * notices whose status is not "2".
     */
    void readNotice(String noticeId)
    {
        RequestParams params = new RequestParams(ApiEndpoints.editNoticeUrl);

        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("session_id", app.user.getSessionid());

        params.addBodyParameter("id", noticeId);

        x.http().post(params, new SumRequestCallback(this));
    }

    private View dialogCloseView;
    private TextView dialogContentView;
    private ScrollView dialogScrollView;
    /**
     * Builds the dialog and looks up its views on the first call only. Later calls reuse them and
     * just replace the text and the height.
     */
    void showDialog(String content) {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.dialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogLayout = inflater.inflate(R.layout.dialog_content, null);
            dialogCloseView = dialogLayout.findViewById(R.id.close_view);
            dialogContentView = (TextView) dialogLayout.findViewById(R.id.content_view);
            dialogScrollView = (ScrollView) dialogLayout.findViewById(R.id.dialog_scrollview);
            // The close view and the back key both go through listeners that hold this fragment.
            dialogCloseView.setOnClickListener(new DismissOnClickListener(this));

            dialog.setContentView(dialogLayout);
            dialog.setOnKeyListener(new BackKeyListener(this));
        }
        dialogContentView.setText(content);
        // The scroll view's pixel height follows the content length in characters. 200 gives 550
        // and 120 gives 450. Exactly 150 also gives 450, because the tests are strict.
        ViewGroup.LayoutParams layoutParams = dialogScrollView.getLayoutParams();

        // taller dialog for longer notices
        if (content.length() > 150) layoutParams.height = 550;
        else {
            if (content.length() > 100)
                layoutParams.height = 450;
            else layoutParams.height = 300;
        }
        dialogScrollView.setLayoutParams(layoutParams);
        dialog.show();
    }

    /**
     * Posts a delete for notice noticeId; the reply goes to ActionCallback.
     */
    void deleteNotice(String noticeId)
    {
        RequestParams params = new RequestParams(ApiEndpoints.deleteNoticeUrl);

        params.addBodyParameter("username", app.user.getUsername());
        params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
        params.addBodyParameter("session_id", app.user.getSessionid());

        params.addBodyParameter("id", noticeId);

        x.http().post(params, new ActionCallback(this));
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
     * Interrupted in onDestroy if one has been assigned.
     */
    Thread refreshThread;

    @Override
    public void onDestroy() {
        // Stops any refresh thread before the receiver is unregistered.
        if (refreshThread != null)
            refreshThread.interrupt();
        if (refreshReceiver != null)
            getActivity().unregisterReceiver(refreshReceiver);

        super.onDestroy();
    }
}
