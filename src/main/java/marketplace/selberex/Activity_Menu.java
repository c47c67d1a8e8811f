/*
 * Runs the app's main tabbed screen, where four tabs pair an icon set and a title with a fragment
 * and are switched through the CustGroup bar. On creation it asks the server for the latest
 * version and may offer an update. It also starts a background thread that refreshes the notice
 * count about every ten seconds, and listens for "getSum" broadcasts to refresh that count on
 * demand. Tab switches and later returns to the screen broadcast "refresh" with the tab index in
 * the "pager" extra. Accepting the update dialog downloads the APK through ApkDownloadTask.
 */
package marketplace.selberex;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.fragment.GoodsFragment;
import yzh.cd.businesscomment.fragment.GoodsGridFragment;
import yzh.cd.selberex.fragment.MineFragment;
import yzh.cd.selberex.fragment.NoticeFragment;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.Md5Utils;
import yzh.cd.selberex.util.ToastUtils;
import app.selberex.views.CustGroup;
import app.selberex.views.IndexListener;
import app.selberex.views.ItemView;

@ContentView(R.layout.activity_menu)
public class Activity_Menu extends FragmentSwitchActivity implements
		View.OnClickListener {
	@ViewInject(R.id.cust_group)
	CustGroup custGroup;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only receives while the screen
	 * exists.
	 */
	BroadcastReceiver sumReceiver = new SumBroadcastReceiver(this);
	List<String> menuTitles;
	List<Integer> normalIcons, selectedIcons;
	List<ItemView> menuItems;
	List<Fragment> tabFragments;
	IndexListener pagerListener = new PagerSwitchListener(this);
	/**
	 * Started in onCreate and interrupted in onDestroy; the interrupt is what ends its sleep loop.
	 */
	Thread loadThread;
	private int tabContainerId;
	Context context;
	MyApplication app;
	/**
	 * The first onResume follows onCreate directly, so this flag skips the "refresh" broadcast
	 * that time.
	 */
	boolean firstResume = true;
	Dialog updateDialog;
	private View cancelButton, updateButton;

	/**
	 * VersionCheckCallback compares the reply with getVersionCode and calls showUpdateDialog when
	 * the server's version is newer.
	 */
	private void checkUpdate() {
		RequestParams params = new RequestParams(ApiEndpoints.versionUrl);
		org.xutils.x.http().post(params, new VersionCheckCallback(this));
	}

	private void downloadApk() {
		ApkDownloadTask downloadTask = new ApkDownloadTask(this, context,
				"https://downloads.example/upload/storeapp.apk", "storeapp.apk");
		downloadTask.startDownload(true);

	}

	/**
	 * Reads the installed versionCode; throws NameNotFoundException if the package lookup fails,
	 * which VersionCheckCallback catches.
	 */
	final int getVersionCode() throws PackageManager.NameNotFoundException {
		final PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo = packageManager.getPackageInfo(
				getPackageName(), 0);
		return packageInfo.versionCode;
	}

	/**
	 * 初始化菜单
	 */
	private void initMenu() {
		tabContainerId = R.id.fragment_container2;
		normalIcons = new ArrayList<Integer>();
		selectedIcons = new ArrayList<Integer>();
		menuItems = new ArrayList<ItemView>();
		menuTitles = new ArrayList<String>();
		tabFragments = new ArrayList<Fragment>();
		selectedIcons.add(R.mipmap.icon_tab3b);
		normalIcons.add(R.mipmap.icon_tab3a);
		selectedIcons.add(R.mipmap.icon_tab2b);
		normalIcons.add(R.mipmap.icon_tab2a);
		selectedIcons.add(R.mipmap.icon_tab4b);
		normalIcons.add(R.mipmap.icon_tab4a);
		selectedIcons.add(R.mipmap.icon_tab5b);
		normalIcons.add(R.mipmap.icon_tab5a);
		menuTitles.add(getResources().getString(R.string.factorys));
		menuTitles.add(getResources().getString(R.string.goods));
		menuTitles.add(getResources().getString(R.string.notice));
		menuTitles.add(getResources().getString(R.string.mine));
		// Tab i uses normalIcons, selectedIcons and menuTitles at index i, and later tabFragments at
		// index i. Adding or moving a tab means changing all four lists in the same order.
		for (int i = 0; i < menuTitles.size(); i++) {
			ItemView itemView = new ItemView(context, normalIcons.get(i),
					menuTitles.get(i));
			menuItems.add(itemView);
		}
		// custGroup must already be injected by onCreate; pagerListener receives the index of the
		// tapped tab.
		custGroup.setList(menuItems, pagerListener, selectedIcons, normalIcons);
		tabFragments.add(new GoodsGridFragment());
		tabFragments.add(new GoodsFragment());
		tabFragments.add(new NoticeFragment());
		tabFragments.add(new MineFragment());
		// fragment_container2 is the view that setFragments uses to hold the tab fragments.
		setFragments(tabFragments, tabContainerId);
	}

	/**
	 * Needs app.user to be set; StatusPollTask calls this only when a user exists or after a login
	 * succeeds. The password is sent MD5-hashed together with the session id.
	 */
	public void refreshNoticeSum() {
		RequestParams params = new RequestParams(ApiEndpoints.countNoticeUrl);
		params.addBodyParameter("username", app.user.getUsername());
		params.addBodyParameter("password", Md5Utils.md5(app.user.getPwd()));
		params.addBodyParameter("session_id", app.user.getSessionid());
		org.xutils.x.http().post(params, new SumCallback(this));
	}

	/**
	 * 显示更新对话框
	 */
	protected void showUpdateDialog() {
		// The dialog is built once and reused, so the listeners are attached only once.
		if (updateDialog == null) {
			updateDialog = new Dialog(context, R.style.Theme_Light_Dialog);
			final View dialogLayout = LayoutInflater.from(context).inflate(
					R.layout.update_alertdialog, null);
			// The tvw_yes view only dismisses the dialog, while the tvw_no view runs onClick below
			// and starts the download.
			cancelButton = dialogLayout.findViewById(R.id.tvw_yes);
			updateButton = dialogLayout.findViewById(R.id.tvw_no);
			updateDialog.setContentView(dialogLayout);
			updateDialog.setOnKeyListener(new MenuKeyListener(this));
			cancelButton.setOnClickListener(new DismissClickListener(this));
			updateButton.setOnClickListener(this);
		}
		updateDialog.show();
	}

	/**
	 * Starting at 0 makes the first press always show the prompt, since the time difference is
	 * huge.
	 */
	private long lastBackPressTime = 0;

	@Override
	public void onBackPressed() {
		long thisTime = System.currentTimeMillis();
		// For example, presses at t and t+800 ms finish the screen, while a second press at t+1500
		// ms shows the prompt again and resets the time.
		if (thisTime - lastBackPressTime > 1000l) {// 1000毫秒之内再次返回才退出
			lastBackPressTime = thisTime;
			ToastUtils.showToast(getApplicationContext(),
					getResources().getString(R.string.back_prompt),
					Toast.LENGTH_LONG);
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Only updateButton uses this activity as its listener, so a click here means the update
		// was accepted.
		updateDialog.dismiss();
		downloadApk();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before initMenu because custGroup comes from it.
		org.xutils.x.view().inject(this);
		// context and app must be set before initMenu, StatusPollTask and refreshNoticeSum use
		// them.
		context = Activity_Menu.this;
		app = (MyApplication) getApplicationContext();
		MyApplication.addOtherActivity(this);
		initMenu();
		checkUpdate();
		loadThread = new Thread(new StatusPollTask(this));
		loadThread.start();
		IntentFilter filter = new IntentFilter("getSum");
		registerReceiver(sumReceiver, filter);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	protected void onDestroy() {
		MyApplication.removeOtherActivity(this);
		unregisterReceiver(sumReceiver);
		// The interrupt wakes Thread.sleep in StatusPollTask, and the resulting
		// InterruptedException leaves its loop.
		loadThread.interrupt();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (firstResume) {
			firstResume = false;
		} else {
			if (custGroup != null) {
				// Re-sends the current tab index so the selected page can update after the screen
				// comes back.
				int selectedIndex = custGroup.selectedIndex;
				Intent intent = new Intent();
				intent.setAction("refresh");
				intent.putExtra("pager", selectedIndex);
				this.sendBroadcast(intent);
			}
		}
	}
}
