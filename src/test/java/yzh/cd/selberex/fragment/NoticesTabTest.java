/*
 * Tests the notice list opened by openTab(2, NoticeFragment.class): four seeded notices, two with
 * an unread dot. Tapping an unread notice shows its content in the fragment's dialog, marks it
 * read on the server, clears its dot and broadcasts getSum. The swipe control deletes notices,
 * also when the reply arrives after the menu is left, and a lost session must leave the server's
 * notices unchanged.
 */
package yzh.cd.selberex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import marketplace.selberex.R;
import marketplace.selberex.TabDriver;

public class NoticesTabTest extends TabDriver {

	/**
	 * True when the named row's unread dot is visible.
	 */
	private boolean dot(ListView list, String title) {
		return row(list, title).findViewById(R.id.content_point_img).getVisibility() == View.VISIBLE;
	}

	@Test
	public void listsAndReadsNotices() {
		NoticeFragment tab = openTab(2, NoticeFragment.class);
		ListView list = list(tab);
		assertEquals(4, list.getAdapter().getCount());
		assertTrue(dot(list, "新品上架") && dot(list, "反馈结果"));
		assertFalse(dot(list, "钱包到账") || dot(list, "欢迎加入"));
		tap(list, row(list, "新品上架"));
		assertTrue(tab.dialog.isShowing());
		assertEquals("春季新款连衣裙已上架，欢迎反馈。", texts(tab.dialog.findViewById(R.id.content_view)));
		// Reading completes later: the server's unread count must drop from 2 to 1 and the row's
		// dot must clear.
		await(() -> server.unreadNotices(PHONE) == 1 && !dot(list, "新品上架"));
		boolean sent = false;
		// Passes if any recorded broadcast to the application has the action getSum.
		for (Intent i : shadowOf(app()).getBroadcastIntents())
			sent |= "getSum".equals(i.getAction());
		assertTrue(sent);
		// Only the tapped notice becomes read; the other unread one keeps its dot.
		assertTrue(dot(list, "反馈结果"));
	}

	@Test
	public void deleteControlRemovesNotice() throws Exception {
		ListView list = list(openTab(2, NoticeFragment.class));
		delete(list, "钱包到账");
		await(() -> server.notices(PHONE).size() == 3 && list.getAdapter().getCount() == 3 && !texts(list).contains("钱包到账"));
		assertEquals("删除成功", toast());
		// The server's request handling synchronizes on the same object, so the delete stays
		// unanswered while this block holds the lock.
		synchronized (server) { // its reply comes after the user has left
			delete(list, "欢迎加入");
			leave(menu);
		}
		// Once the lock is released the delete goes through, taking the server from 3 notices to
		// 2.
		await(() -> server.notices(PHONE).size() == 2);
		Thread.sleep(500); // its reply arrives
		// No assertion follows, so the test fails here only if handling the late reply throws.
		later(100);
	}

	@Test
	public void lostSessionOnDeleteLeadsToLogin() throws Exception {
		ListView list = list(openTab(2, NoticeFragment.class));
		loginElsewhere();
		delete(list, "欢迎加入");
		confirmSessionLost(menu);
		// The delete must not reach the server, so all four seeded notices remain.
		assertEquals(4, server.notices(PHONE).size());
	}
}
