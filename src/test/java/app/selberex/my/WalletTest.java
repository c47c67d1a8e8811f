/*
 * Checks that the wallet screen shows the balance and groups the server's records by month, in the
 * server's order, with every group expanded.
 */
package app.selberex.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import marketplace.selberex.R;
import marketplace.selberex.ScreenDriver;
import yzh.cd.selberex.entity.CardEntity;
import yzh.cd.selberex.entity.WalletEntity;

public class WalletTest extends ScreenDriver {

	@Test
	public void showsBalanceAndRecordsByMonth() {
		logIn();
		Activity_Wallet wallet = start(Activity_Wallet.class);
		await(() -> "200.00".equals(text(wallet, R.id.wallet_balance)));
		LocalDate today = LocalDate.now();
		Map<String, String> expected = new LinkedHashMap<>();
		for (Map<String, String> r : server.walletRecords(PHONE)) {
			// The first ten characters of opetime must form an ISO date, or parse throws.
			LocalDate d = LocalDate.parse(r.get("opetime").substring(0, 10));
			// The labels mirror the screen. The current month reads 本月, another month of this year
			// reads as its number plus 月 (month 3 gives 3月), and a month of another year shows
			// both year and month.
			String month = d.getYear() != today.getYear() ? d.getYear() + "年" + d.getMonthValue() + "月"
					: d.getMonthValue() == today.getMonthValue() ? "本月" : d.getMonthValue() + "月";
			// Records of one month are joined as name plus points, comma separated; LinkedHashMap
			// keeps insertion order, so the string comparison also checks group and record order.
			expected.merge(month, r.get("name") + r.get("points"), (a, b) -> a + "," + b);
		}
		ExpandableListView list = (ExpandableListView) wallet.findViewById(R.id.wallet_expandListView);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		Map<String, String> shown = new LinkedHashMap<>();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			assertTrue(list.isGroupExpanded(g));
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				WalletEntity e = (WalletEntity) adapter.getChild(g, c);
				shown.merge(((CardEntity) adapter.getGroup(g)).month, e.getName() + e.getPoints(), (a, b) -> a + "," + b);
			}
		}
		assertEquals(expected.toString(), shown.toString());
		// The seeded server holds four records in all.
		assertEquals(4, expected.values().stream().mapToInt(s -> s.split(",").length).sum());
		String screen = texts(list);
		assertTrue(screen, screen.contains(expected.keySet().iterator().next()) && screen.contains("收入：平台奖励 | +50.00"));
	}

	@Test
	public void lostSessionLeadsToLogin() throws Exception {
		logIn();
		loginElsewhere();
		confirmSessionLost(start(Activity_Wallet.class));
	}
}
