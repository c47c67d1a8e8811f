/*
 * Covers the favourites list and the feedback record list. Both load two goods from the server,
 * and a row tap opens the goods details with that row's id. In the favourites list, each row's
 * action button removes the item on the server and from the list, until the empty view shows.
 * After a login elsewhere, removing and reloading lead to the session-lost handling instead.
 */
package app.selberex.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;

import app.selberex.home.Activity_GoodDetails;
import marketplace.selberex.R;
import marketplace.selberex.ScreenDriver;

public class CollectionTest extends ScreenDriver {

	private void opens(Activity screen, ListView list, int row, String id) {
		// Clicks the row with its index as both position and id, then expects the next started
		// intent to be the goods details carrying the given id.
		list.performItemClick(list.getChildAt(row), row, row);
		Intent next = nextStarted(screen);
		assertEquals(Activity_GoodDetails.class.getName(), next.getComponent().getClassName());
		assertEquals(id, next.getStringExtra("id"));
	}

	private View removeButton(ListView list, int row) {
		return list.getChildAt(row).findViewById(R.id.view_collection_item_action_button);
	}

	@Test
	public void listsCollectionsOpensAndRemovesThem() {
		logIn();
		Activity_Collect collect = start(Activity_Collect.class);
		ListView list = collect.listView;
		await(() -> list.getChildCount() == 2 && !collect.loadingHelper.isShowing());
		String screen = texts(list);
		assertTrue(screen, screen.matches(".*春季新款连衣裙.*收藏时间：\\d{4}-\\d\\d-\\d\\d.*羊毛双面大衣.*"));
		// Row 1 holds goods 106, so removing row 0 leaves exactly that one on the server.
		opens(collect, list, 1, "106");
		removeButton(list, 0).performClick();
		await(() -> server.collections(PHONE).equals(List.of("106")) && list.getChildCount() == 1);
		await(() -> !collect.loadingHelper.isShowing());
		assertEquals("已取消收藏", toast());
		assertTrue(texts(list).contains("羊毛双面大衣"));
		removeButton(list, 0).performClick();
		await(() -> server.collections(PHONE).isEmpty() && collect.findViewById(R.id.empty_view).isShown());
		await(() -> !collect.loadingHelper.isShowing());
	}

	@Test
	public void commentRecordListsFeedbackGoods() {
		logIn();
		Activity_CommentRecord record = start(Activity_CommentRecord.class);
		ListView list = record.listView;
		await(() -> list.getChildCount() == 2 && !record.loadingHelper.isShowing());
		String screen = texts(list);
		assertTrue(screen, screen.matches(".*休闲牛仔外套 \\| 是.*反馈时间：.*羊毛双面大衣 \\| 一等.*"));
		// The feedback list hides the action button, so its rows cannot be removed.
		assertFalse(removeButton(list, 0).isShown());
		opens(record, list, 0, "102");
	}

	@Test
	public void lostSessionLeadsToLogin() throws Exception {
		logIn();
		Activity_Collect collect = start(Activity_Collect.class);
		await(() -> collect.listView.getChildCount() == 2);
		loginElsewhere();
		removeButton(collect.listView, 0).performClick();
		confirmSessionLost(collect);
		// The refused removal leaves both server entries in place.
		assertEquals(2, server.collections(PHONE).size());
		confirmSessionLost(start(Activity_Collect.class));
		confirmSessionLost(start(Activity_CommentRecord.class));
	}
}
