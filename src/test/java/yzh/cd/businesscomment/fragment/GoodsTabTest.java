/*
 * Checks the menu's goods grid tab: the stub server's goods, the two-layer progress bars on each
 * row, and pull-to-refresh with its success and failure labels. It also covers the type filter,
 * the title search and the session-lost path. Rows hold two goods side by side, so the first row's
 * right half holds the second item. open waits until the fragment has loaded goods, and ids then
 * reads their order from the fragment's own list.
 */
package yzh.cd.businesscomment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.selberex.home.Activity_GoodDetails;
import marketplace.selberex.Activity_Menu;
import marketplace.selberex.R;
import marketplace.selberex.ScreenDriver;
import yzh.cd.selberex.entity.Goods;

public class GoodsTabTest extends ScreenDriver {
	Activity_Menu menu;
	GoodsGridFragment tab;

	private void open() {
		logIn();
		menu = start(Activity_Menu.class);
		tab = (GoodsGridFragment) menu.getSupportFragmentManager().findFragmentByTag(GoodsGridFragment.class.getName());
		await(() -> tab.goods != null);
	}

	private List<String> ids() {
		List<String> ids = new ArrayList<>();
		for (Goods g : tab.goods)
			ids.add(g.getId());
		return ids;
	}

	private View row() {
		return ((ViewGroup) tab.getView().findViewById(R.id.listView)).getChildAt(0);
	}

	/** The level of one layer of the row's bar: 10000 is full. */
	private int level(int bar, int layer) {
		// For example, a level of 900 fills 9% of the bar and 5500 fills 55%.
		return ((LayerDrawable) ((ProgressBar) row().findViewById(bar)).getProgressDrawable()).findDrawableByLayerId(layer).getLevel();
	}

	private void awaitIds(String... ids) {
		// With no ids this waits for an empty list, as after a search that finds nothing.
		await(() -> ids().equals(List.of(ids)));
	}

	private void pull() {
		// Drags from y 50 down to y 600, 550 px in all, with event times rising 100 ms per step so
		// the gesture reads as a steady pull.
		long t = SystemClock.uptimeMillis();
		tab.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int y = 100; y <= 600; y += 100)
			tab.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		tab.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
	}

	@Test
	public void listsRefreshesAndOpensDetails() {
		open();
		awaitIds("101", "102", "103", "104", "106", "108");
		String shown = texts(tab.getView().findViewById(R.id.listView));
		assertTrue(shown, shown.contains("春季新款连衣裙") && shown.contains("休闲牛仔外套"));
		assertEquals(900, level(R.id.bar_left_progress, android.R.id.progress));
		assertEquals(5500, level(R.id.bar_right_progress, android.R.id.secondaryProgress));
		List<Goods> before = tab.goods;
		pull();
		// A refresh replaces the list object, so a reference comparison shows it reloaded.
		await(() -> tab.goods != before);
		assertTrue(texts(tab.refreshLayout).contains(menu.getString(R.string.refresh_succeed)));
		// The first row's right half opens the second item, 102.
		row().findViewById(R.id.right_container).performClick();
		Intent next = nextStarted(menu);
		assertEquals(Activity_GoodDetails.class.getName(), next.getComponent().getClassName());
		assertEquals("102", next.getStringExtra("id"));
	}

	@Test
	public void filtersByTypeAndSearchesByTitle() {
		open();
		click(menu, R.id.filter_text);
		assertTrue(tab.filterPopup.isShowing());
		ListView options = tab.filterPopup.getContentView().findViewById(R.id.listView);
		// Position 4 of the filter options is 女装; only 101 and 106 are of that type.
		options.performItemClick(null, 4, 4);
		assertEquals("女装", tab.filterText.getText().toString());
		awaitIds("101", "106");

		click(menu, R.id.search_opera_button);
		// The search input needs focus for the Enter key to run the search.
		shadowOf(menu).setCurrentFocus(tab.searchInput);
		tab.searchInput.setText("大衣");
		tab.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		awaitIds("106");
		// A single result leaves the row's right half empty, and it is hidden.
		assertEquals(View.INVISIBLE, row().findViewById(R.id.right_container).getVisibility());
		tab.searchInput.setText("无此商品");
		tab.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		awaitIds();
		assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.empty_view).getVisibility());
		click(menu, R.id.exit_search_button);
		// Leaving search restores the filtered list, not the full one.
		awaitIds("101", "106");
	}

	@Test
	public void failedRefreshToasts() {
		open();
		// Points https at port 1, where the stub server is not, so the refresh's request fails.
		System.setProperty("https.proxyPort", "1");
		pull();
		await(() -> tab.getString(R.string.getcontent_error).equals(toast()));
		assertTrue(texts(tab.refreshLayout).contains(tab.getString(R.string.refresh_fail)));
		// The failure label is only shown for a while; after 1500 ms of app clock it is gone.
		later(1500);
		assertFalse(texts(tab.refreshLayout).contains(tab.getString(R.string.refresh_fail)));
	}

	@Test
	public void lostSessionLeadsToLogin() throws Exception {
		open();
		loginElsewhere();
		// The refresh sends the request that meets the stale session.
		pull();
		confirmSessionLost(menu);
	}
}
