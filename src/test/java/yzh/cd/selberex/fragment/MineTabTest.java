/*
 * Tests the tab opened by clicking child 3 of cust_group in the menu. When logged in, the tab must
 * show the nickname, balance and avatar from the server, and each profile row must start its own
 * activity. With only a stored phone, the password 000000 and cached info, it must show the cached
 * nickname and avatar. openTab sets the server's version to 1 before it starts the menu.
 */
package yzh.cd.selberex.fragment;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import org.junit.Test;

import app.selberex.my.Activity_Collect;
import app.selberex.my.Activity_CommentRecord;
import app.selberex.my.Activity_Safe;
import app.selberex.my.Activity_Setting;
import app.selberex.my.Activity_UserInfo;
import app.selberex.my.Activity_Wallet;
import marketplace.selberex.Activity_Menu;
import marketplace.selberex.R;
import marketplace.selberex.TabDriver;
import yzh.cd.selberex.app.UserPrefs;

public class MineTabTest extends TabDriver {

	private void openTab() {
		server.setVersion(1);
		menu = start(Activity_Menu.class);
		((ViewGroup) menu.findViewById(R.id.cust_group)).getChildAt(3).performClick();
	}

	/** The seeded avatar is 16 x 16 px; the default one is larger. */
	private void awaitAvatar() {
		// Polls until the MineFragment, found by its class name used as tag, exists and its avatar
		// bitmap is 16 px wide. The cast throws if the avatar drawable is not a BitmapDrawable.
		await(() -> {
			MineFragment mine = (MineFragment) menu.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
			return mine != null && ((BitmapDrawable) mine.avatarView.getDrawable()).getBitmap().getWidth() == 16;
		});
	}

	@Test
	public void showsProfileAndBalanceAndOpensEachRow() {
		logIn();
		openTab();
		// The balance arrives asynchronously, so wait for the seeded 200.00 shown with the 元
		// suffix before the other checks.
		await(() -> "200.00元".equals(text(menu, R.id.balance)));
		assertEquals("小美", text(menu, R.id.nickname));
		awaitAvatar();
		// rows and screens are parallel arrays: clicking the i-th row must start the i-th
		// activity, so add or reorder entries in both together.
		int[] rows = {R.id.imageView_setting, R.id.myinfo, R.id.wallet, R.id.collect, R.id.review, R.id.safe_ment};
		Class<?>[] screens = {Activity_Setting.class, Activity_UserInfo.class, Activity_Wallet.class, Activity_Collect.class,
				Activity_CommentRecord.class, Activity_Safe.class};
		for (int i = 0; i < rows.length; i++) {
			click(menu, rows[i]);
			assertEquals(screens[i].getName(), nextStarted(menu).getComponent().getClassName());
		}
	}

	@Test
	public void refusedLoginShowsCachedProfile() {
		// The prefs are set before the tab opens. The info value joins the old nickname and an
		// avatar URL with ^, and the tab must show both.
		UserPrefs.setPhone(app(), PHONE);
		UserPrefs.setPwd(app(), "000000");
		UserPrefs.setInfo(app(), "旧昵称^http://img.service.example/seed/head1.png");
		openTab();
		await(() -> "旧昵称".equals(text(menu, R.id.nickname)));
		awaitAvatar();
	}
}
