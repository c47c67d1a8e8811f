/*
 * Checks the main menu against the stubs server: switching among its four tab fragments, reloading
 * a tab's list after the server's data changed, the two-press back exit, and the unread badge on
 * tab 2. post changes the seeded user's data as another client would, and each test then waits on
 * the main looper until the screen shows the change.
 */
package marketplace.selberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.util.Md5Utils;

public class MenuTest extends ScreenDriver {
	private Activity_Menu menu;

	/** What another client of the seeded user does on the server. */
	private void post(String action, String params) throws Exception {
		// Sends the app's own current session id, so the server takes the change as coming from
		// the same logged-in user.
		HttpURLConnection c = (HttpURLConnection) new URL(ApiEndpoints.baseUrl + "a=" + action).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("username=" + PHONE + "&password=" + Md5Utils.md5(PWD) + "&session_id="
				+ app().user.getSessionid() + "&" + params).getBytes(StandardCharsets.UTF_8));
		// Reading the whole reply lets the request finish on the server before the test goes on.
		c.getInputStream().readAllBytes();
	}

	private void tab(int index) {
		menu.custGroup.tabs.get(index).view.performClick();
		later(10);
		// Exactly one of the four fragments may be visible, the one at index.
		for (int i = 0; i < 4; i++)
			assertEquals(i == index, menu.tabFragments.get(i).isVisible());
	}

	@Test
	public void tabsSwitchAndReloadAndBackTwiceExits() throws Exception {
		logIn();
		menu = start(Activity_Menu.class);
		tab(1);
		ListView buyers = menu.tabFragments.get(1).getView().findViewById(R.id.goods_listview);
		await(() -> buyers.getAdapter() != null && buyers.getCount() == 3);
		tab(2);
		tab(3);
		post("addblack", "deleted=1&publisherid=12");
		// After the server blocks publisher 12, coming back to tab 1 must reload the list: 3 rows
		// become 2.
		tab(1);
		await(() -> buyers.getCount() == 2);
		tab(0);
		menu.onBackPressed();
		assertEquals("再按一次退出程序", toast());
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void noticeBadgeFollowsTheUnreadCountUntilTheSessionIsLost() throws Exception {
		logIn();
		menu = start(Activity_Menu.class);
		TextView badge = menu.custGroup.tabs.get(2).subtitleView;
		await(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));
		post("editNotice", "id=1");
		// No broadcast is sent here, so the drop from 2 to 1 has to come from the menu's own
		// polling.
		await(() -> "1".equals(badge.getText().toString()));
		post("editNotice", "id=2");
		menu.sendBroadcast(new Intent("getSum"));
		// With both notices read the count is zero, and the badge is hidden rather than showing 0.
		await(() -> badge.getVisibility() == View.INVISIBLE);

		loginElsewhere();
		menu.sendBroadcast(new Intent("getSum"));
		confirmSessionLost(menu);
		assertTrue(menu.isFinishing());
	}
}
