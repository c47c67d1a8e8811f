/*
 * Shows the wallet history, grouped by month, in an expandable list inside a pull-to-refresh
 * layout. initViews installs WalletRefreshListener and starts an automatic refresh. onResume calls
 * loadWalletRecords, logging in first when app.user is null, and WalletCallback handles the
 * response. buildCardList groups WalletEntity records by operation month relative to a given
 * current time and turns each group into a CardEntity. It then sets a new WalletExpandableAdapter
 * and expands all groups. The activity registers with MyApplication in onCreate and unregisters in
 * onDestroy.
 */
package app.selberex.my;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import marketplace.selberex.HideKeyboardActivity;
import marketplace.selberex.R;
import yzh.cd.selberex.adapter.WalletExpandableAdapter;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.entity.CardEntity;
import yzh.cd.selberex.entity.WalletEntity;
import yzh.cd.businesscomment.pull_load_view.PullToRefreshLayout;
import yzh.cd.businesscomment.pull_load_view.PullableExpandableListView;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.LoginListener;
import yzh.cd.selberex.util.LoginRequester;
import yzh.cd.selberex.util.Md5Utils;
import yzh.cd.selberex.util.SystemBarTint;

/**
 * 我的钱包activity
 */
@ContentView(R.layout.wallet)
public class Activity_Wallet extends HideKeyboardActivity implements OnClickListener{
	@ViewInject(R.id.wallet_back) private View backButton;
	@ViewInject(R.id.wallet_refresh_view) PullToRefreshLayout refreshLayout;
	@ViewInject(R.id.wallet_expandListView) private PullableExpandableListView expandableListView;
	@ViewInject(R.id.wallet_balance) TextView balanceView;
	com.google.gson.Gson jsonParser;
	Context context;
	private MyApplication app;

	/**
	 * Maps each group label to its entries; a HashMap keeps no order, so months records the labels
	 * in first-seen order.
	 */
	private HashMap<String, ArrayList<WalletEntity>> dateSets = new HashMap<>();
	/**
	 * The cards handed to the adapter, one per month label.
	 */
	private ArrayList<CardEntity> wallets = new ArrayList<>();
	private List<String> months = new ArrayList<>();
	private WalletExpandableAdapter myAdapter;
	/** 根据详细记录的时间 设置月份 */
	void buildCardList(ArrayList<WalletEntity> arrayList, String nowDate) {
		// All three collections are cleared, so each call rebuilds from scratch.
		dateSets.clear();
		wallets.clear();
		months.clear();

		// Expects a date part before a space in the form year-month-day; index 0 is the year and
		// index 1 the month, and a string without "-" throws ArrayIndexOutOfBoundsException.
		String nowTime = nowDate.split(" ")[0];
		String content[] = nowTime.split("-");
		String nowYear = content[0];
		String nowMonth = content[1];

		String itemYear = "";
		String itemMonth = "";
		for (WalletEntity entity : arrayList) {
			// Each opetime is split the same way as nowDate.
			String itemTime = entity.getOpetime().split(" ")[0];
			String item[] = itemTime.split("-");
			itemYear = item[0];
			/** 根据list集合 循环判断封装*/
			itemMonth = item[1];
			// There are three label kinds: the current month uses the this_months string; another
			// month of the same year uses the month number plus "月"; another year uses year, the
			// year string, month and the months string.
			if (nowYear.equals(itemYear)) {
				if (nowMonth.equals(itemMonth)) {
					String times = getResources().getString(R.string.this_months);
					// A label already seen gets the entry appended; a new label is also added to
					// months, which fixes its position.
					if (dateSets.containsKey(times)) {
						ArrayList<WalletEntity> values = dateSets.get(times);
						values.add(entity);
						dateSets.put(times, values);
					} else {
						months.add(times);
						// This local list holds the month's entries and hides the wallets field
						// inside this block.
						ArrayList<WalletEntity> wallets = new ArrayList<>();
						wallets.add(entity);
						dateSets.put(times, wallets);
					}
				} else {

					String monthContent;
					// Drops the leading zero, so "05" becomes "5"; "10" does not start with "0"
					// and stays "10".
					if (itemMonth.startsWith("0")) {
						monthContent = itemMonth.replace("0", "");
					} else
						monthContent = itemMonth;

					String times = monthContent + "月";
					if (dateSets.containsKey(times)) {
						ArrayList<WalletEntity> values = dateSets.get(times);
						values.add(entity);
						dateSets.put(times, values);
					} else {
						months.add(times);
						ArrayList<WalletEntity> wallets = new ArrayList<WalletEntity>();
						wallets.add(entity);
						dateSets.put(times, wallets);
					}
				}
			} else {
				String monthContent;
				if (itemMonth.startsWith("0")) {
					monthContent = itemMonth.replace("0", "");
				} else
					monthContent = itemMonth;
				String times = itemYear + getResources().getString(R.string.year) + monthContent
						+ getResources().getString(R.string.months);
				if (dateSets.containsKey(times)) {
					ArrayList<WalletEntity> values = dateSets.get(times);
					values.add(entity);
					dateSets.put(times, values);
				} else {
					months.add(times);
					ArrayList<WalletEntity> wallets = new ArrayList<>();
					wallets.add(entity);
					dateSets.put(times, wallets);
				}
			}
		}
		if (dateSets.size()!= 0) {
			// Cards follow the order of months, so groups appear in the order their first record
			// appears in arrayList.
			for (int i = 0; i < months.size(); i++) {
				CardEntity card = new CardEntity();
				card.month = months.get(i);
				card.content = dateSets.get(months.get(i));
				wallets.add(card);
			}
		} else {
            // With no records the field gets a fresh empty list, and the adapter shows nothing.
            wallets=new ArrayList<>();
		}

		// A new adapter is made on every call; expandAllGroups needs it to be set first.
		myAdapter = new WalletExpandableAdapter(wallets, context);
		expandableListView.setAdapter(myAdapter);
		expandAllGroups();

	}

	/**
	 * Sets or clears FLAG_TRANSLUCENT_STATUS on the window; callers check for KitKat or later
	 * first.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setStatusBarTranslucent(boolean makeTranslucent) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (makeTranslucent) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	
	private void initViews(){
		app = (MyApplication) getApplicationContext();
		jsonParser = new com.google.gson.Gson();
		balanceView = (TextView) findViewById(R.id.wallet_balance);
		//修改顶部导航颜色
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// The status bar is made translucent first, so the tint view with title_bg shows
			// behind it.
			setStatusBarTranslucent(true);
			SystemBarTint tintManager = new SystemBarTint(this);
			tintManager.setStatusBarVisible(true);
			tintManager.setStatusBarResource(R.color.title_bg);
		}
		// Placeholder until the balance is set.
		balanceView.setText("0.00");
		refreshLayout.setOnRefreshListener(new WalletRefreshListener(Activity_Wallet.this));
		//触发刷新
		refreshLayout.autoRefresh(true);
		expandableListView.setOnGroupClickListener(new WalletGroupClickListener(Activity_Wallet.this));
		backButton.setOnClickListener(this);
	}

	//加载钱包信息
	final void loadWalletRecords(){
		// Requires app.user; WalletCallback receives the response.
		RequestParams params = new RequestParams(ApiEndpoints.walletListUrl);
		params.addBodyParameter("username",app.user.getUsername());
		params.addBodyParameter("password",Md5Utils.md5(app.user.getPwd()));
		params.addBodyParameter("session_id",app.user.getSessionid());
		x.http().post(params,new WalletCallback(Activity_Wallet.this));
	}
	
	/** 展开所有组 */
	public void expandAllGroups() {
		// Returns early when nothing has been built yet.
		if (myAdapter == null || expandableListView == null) {
			return;
		}

		int groupCount = myAdapter.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			expandableListView.expandGroup(i);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered here, so any click goes back.
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		// Paired with removeOtherActivity in onDestroy, so MyApplication can finish this screen
		// together with the others it tracks.
		MyApplication.addOtherActivity(this);
		context = this;
		initViews();
	}

	@Override
	protected void onDestroy() {
		MyApplication.removeOtherActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Reloads on every resume; with no user, it loads only after a successful login.
		if (app.user == null) {
			LoginRequester.requestLogin(context, true, new LoginListener() {
				@Override
				public void onLoginSuccess() {
					loadWalletRecords();
				}

				@Override
				public void onLoginFailure() {

				}
			});
		}
		else {
			loadWalletRecords();
		}
		super.onResume();
	}
}
