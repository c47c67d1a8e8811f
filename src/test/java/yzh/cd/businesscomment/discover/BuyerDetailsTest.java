/*
 * Checks the buyer profile screen: its profile and goods tab, and the more menu's shield, unshield
 * and delete actions as the stub server records them. It also covers calling and texting with
 * their permission paths, and the session-lost path. Each test opens the screen for buyer 11 after
 * logging in the seeded user. menuItem reopens the popup for each action.
 */
package yzh.cd.businesscomment.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import marketplace.selberex.R;
import marketplace.selberex.ScreenDriver;
import yzh.cd.selberex.entity.Goods;

public class BuyerDetailsTest extends ScreenDriver {
	/**
	 * The extra under which Android's permission screen returns the requested names; answer copies
	 * it back from the request intent.
	 */
	static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
	Activity_BuyerDetails details;

	private void open() {
		logIn();
		Goods buyer = new com.google.gson.Gson().fromJson("{id:'11',username:'13700137011',nickname:'潮流买手',shielded:'0'}", Goods.class);
		details = start(Activity_BuyerDetails.class, new Intent(app(), Activity_BuyerDetails.class).putExtra("user", buyer));
	}

	private TextView menuItem(int id) {
		// click waits past the 300 ms in which a second click would be dropped, so each reopening
		// of the popup counts.
		click(details, R.id.more_button);
		assertTrue(details.popupWindow.isShowing());
		return details.popupWindow.getContentView().findViewById(id);
	}

	/** Answers the app's permission request as Android's permission screen does. */
	private void answer(int code, int result) {
		Intent request = nextStarted(details);
		assertEquals(code, shadowOf(details).getLastRequestedPermission().requestCode);
		// Delivers the answer through receiveResult, as the permission screen would, so the
		// activity's own result path routes it; code is the request code the screen used, 2 for
		// texting and 3 for calling.
		shadowOf(details).receiveResult(request, Activity.RESULT_OK, new Intent()
				.putExtra(NAMES, request.getStringArrayExtra(NAMES))
				.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result}));
	}

	@Test
	public void showsProfileAndTheirGoods() {
		open();
		await(() -> text(details, R.id.text_num).contains("3"));
		String profile = texts(details.findViewById(R.id.anchor));
		assertTrue(profile, profile.contains("13700137011") && profile.contains("韩版休闲") && profile.contains("25-34岁"));
		click(details, R.id.tab1);
		await(() -> details.goodsAdapter != null);
		// Runs the app clock 500 ms before the visibility check, so work posted with a delay after
		// the tab switch has run.
		later(500);
		assertEquals(View.VISIBLE, details.tabOneView.getVisibility());
		assertTrue(texts(details.findViewById(R.id.listView)).contains("春季新款连衣裙"));
		List<String> titles = new ArrayList<>();
		for (Goods g : details.goodsList)
			titles.add(g.getCommoditytitle());
		assertEquals(Arrays.asList("春季新款连衣裙", "休闲牛仔外套", "纯棉圆领T恤"), titles);
	}

	@Test
	public void menuShieldsUnshieldsAndDeletes() {
		open();
		TextView shield = menuItem(R.id.text_shield);
		assertEquals("屏蔽", shield.getText().toString());
		shield.performClick();
		// Both sides must agree: the server lists 11 as shielded and the screen's own copy of the
		// buyer now reads 1.
		await(() -> server.shielded(PHONE).contains("11") && "1".equals(details.goods.getShielded()));
		assertEquals("屏蔽成功", toast());
		// The label follows the state: 屏蔽 before, 取消屏蔽 once shielded.
		shield = menuItem(R.id.text_shield);
		assertEquals("取消屏蔽", shield.getText().toString());
		shield.performClick();
		await(() -> !server.shielded(PHONE).contains("11") && "0".equals(details.goods.getShielded()));
		menuItem(R.id.text_delete).performClick();
		await(() -> details.isFinishing());
		assertTrue(server.deleted(PHONE).contains("11"));
	}

	@Test
	public void callsAndTexts() {
		open();
		ShadowActivity shadow = shadowOf(details);
		// With CALL_PHONE already granted the call starts at once, with no permission request.
		shadow.grantPermissions(Manifest.permission.CALL_PHONE);
		click(details, R.id.contact_by_call);
		Intent call = nextStarted(details);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13700137011", call.getDataString());
		click(details, R.id.contact_by_sms);
		answer(2, PackageManager.PERMISSION_GRANTED);
		Intent sms = nextStarted(details);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13700137011", sms.getDataString());
		shadow.denyPermissions(Manifest.permission.CALL_PHONE);
		click(details, R.id.contact_by_call);
		// Denied: the app toasts and starts no call.
		answer(3, PackageManager.PERMISSION_DENIED);
		assertEquals("没有拨打电话的权限", toast());
		assertEquals(null, nextStarted(details));
		click(details, R.id.contact_by_call);
		// A cancelled permission screen with no data starts nothing either.
		shadow.receiveResult(nextStarted(details), Activity.RESULT_CANCELED, null);
		assertEquals(null, nextStarted(details));
	}

	@Test
	public void lostSessionLeadsToLogin() throws Exception {
		open();
		loginElsewhere();
		// Opening the goods tab sends the request that meets the stale session.
		click(details, R.id.tab1);
		confirmSessionLost(details);
	}
}
