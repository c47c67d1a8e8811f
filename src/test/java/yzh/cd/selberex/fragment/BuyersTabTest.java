/*
 * Tests the buyers list opened by openTab(1, GoodsFragment.class): which buyers show, which are
 * marked 已屏蔽, and that tapping a row starts the buyer-details screen for that buyer. They also
 * test that the swipe control shields, unshields and deletes buyers on the server, and that a lost
 * session stops a shield. Each test opens the tab again and finds rows by nickname. The expected
 * counts and ids (潮流买手 is 11, 精品女装 is 12, 丝巾小铺 is 13) come from the seeded server data.
 */
package yzh.cd.selberex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import marketplace.selberex.R;
import marketplace.selberex.TabDriver;
import yzh.cd.businesscomment.discover.Activity_BuyerDetails;
import yzh.cd.selberex.entity.Goods;

public class BuyersTabTest extends TabDriver {

	/**
	 * Swipes the named row to reveal its hidden control and returns it. Its text is 屏蔽 for a buyer
	 * not yet shielded and 取消屏蔽 for a shielded one, as swipeShieldsAndUnshields asserts.
	 */
	private TextView shieldControl(ListView list, String nickname) {
		View row = row(list, nickname);
		swipe(list, row);
		return row.findViewById(R.id.txt_default_list_item_hidden_delete);
	}

	@Test
	public void listsBuyersAndOpensDetails() {
		ListView list = list(openTab(1, GoodsFragment.class));
		// Seeded state: three buyers are listed, 丝巾小铺 starts shielded, and 墨镜达人 must not appear at
		// all.
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(texts(row(list, "丝巾小铺")).contains("已屏蔽"));
		assertFalse(texts(row(list, "潮流买手")).contains("已屏蔽"));
		assertFalse(texts(list).contains("墨镜达人"));
		tap(list, row(list, "潮流买手"));
		// The tap must start the details activity with the buyer as a serializable Goods extra
		// named user, whose id is 11.
		Intent next = nextStarted(menu);
		assertEquals(Activity_BuyerDetails.class.getName(), next.getComponent().getClassName());
		assertEquals("11", ((Goods) next.getSerializableExtra("user")).getId());
	}

	@Test
	public void swipeShieldsAndUnshields() {
		ListView list = list(openTab(1, GoodsFragment.class));
		TextView control = shieldControl(list, "潮流买手");
		assertEquals("屏蔽", control.getText().toString());
		tap(list, control);
		// Shielding completes later, so wait until the server has recorded id 11 and the row shows
		// 已屏蔽 before checking the toast.
		await(() -> server.shielded(PHONE).contains("11") && texts(row(list, "潮流买手")).contains("已屏蔽"));
		assertEquals("屏蔽成功", toast());
		control = shieldControl(list, "丝巾小铺");
		assertEquals("取消屏蔽", control.getText().toString());
		tap(list, control);
		// Unshielding must clear id 13 from the server's set and remove the 已屏蔽 label from the
		// row.
		await(() -> !server.shielded(PHONE).contains("13") && !texts(row(list, "丝巾小铺")).contains("已屏蔽"));
	}

	@Test
	public void deleteControlRemovesBuyer() {
		ListView list = list(openTab(1, GoodsFragment.class));
		delete(list, "精品女装");
		// The deleted buyer must leave both the server's deleted set and the list, so the row
		// count drops from 3 to 2.
		await(() -> server.deleted(PHONE).contains("12") && list.getAdapter().getCount() == 2 && !texts(list).contains("精品女装"));
	}

	@Test
	public void lostSessionOnShieldLeadsToLogin() throws Exception {
		ListView list = list(openTab(1, GoodsFragment.class));
		// loginElsewhere runs before the tap. After confirmSessionLost has run, the shield must
		// not have reached the server, so id 11 is still absent.
		loginElsewhere();
		tap(list, shieldControl(list, "潮流买手"));
		confirmSessionLost(menu);
		assertFalse(server.shielded(PHONE).contains("11"));
	}
}
