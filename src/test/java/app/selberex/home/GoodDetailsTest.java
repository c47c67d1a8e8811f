/*
 * Robolectric UI tests for the goods detail screen, run against the server helper inherited from
 * ScreenDriver. Most tests log in, open Activity_GoodDetails for a given goods ID through open,
 * and wait until the content layout is visible before reading views. The feedback tests choose a
 * grade, colours and price ranges, submit, and then check both the server's stored feedback and
 * that the form becomes read-only. Other tests cover the picture viewer's swipe, double-tap zoom
 * and single-tap close, the folding of long descriptions, collecting through the top menu, and the
 * lost-session path.
 */
package app.selberex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import marketplace.selberex.R;
import marketplace.selberex.ScreenDriver;

public class GoodDetailsTest extends ScreenDriver {
	/**
	 * Expected pic extra for goods 101, checked in the first test; the viewer test also passes it
	 * in directly and splits it to find the second page by tag.
	 */
	static final String PICS = "http://img.service.example/seed/g101a.png,http://img.service.example/seed/g101b.png";
	/**
	 * Set by open and used by the view helpers below.
	 */
	Activity_GoodDetails page;

	private void open(String id) {
		logIn();
		page = start(Activity_GoodDetails.class,
				new Intent(RuntimeEnvironment.getApplication(), Activity_GoodDetails.class).putExtra("id", id));
		// All later assertions read child views of this layout, so they wait until it is shown.
		await(() -> page.findViewById(R.id.good_details_content_layout).getVisibility() == View.VISIBLE);
	}

	/**
	 * Returns the i-th colour chip in listed order; for goods 101, index 0 is 红色 and index 2 is
	 * 彩色.
	 */
	private View color(int i) {
		return ((ViewGroup) page.findViewById(R.id.good_details_color_ll)).getChildAt(i);
	}

	/**
	 * Returns the i-th price row, each with a left and a right selectable half.
	 */
	private View priceRow(int i) {
		return ((ViewGroup) page.findViewById(R.id.good_details_price_ll)).getChildAt(i);
	}

	/**
	 * Reads a selection icon's drawable level; the tests treat 1 as selected and 0 as unselected.
	 */
	private int level(View parent, int id) {
		return ((ImageView) parent.findViewById(id)).getDrawable().getLevel();
	}

	/**
	 * Waits for both the server record and the changed button label, so the checks after it see
	 * the final, disabled form.
	 */
	private void submitAndAwait(String id) {
		click(page, R.id.good_details_submit_button);
		await(() -> server.feedbacks(PHONE).contains(id)
				&& text(page, R.id.good_details_submit_button).equals(page.getString(R.string.has_feedback)));
		assertEquals("反馈成功", toast());
		assertFalse(page.findViewById(R.id.good_details_remarks_et).isEnabled());
	}

	/**
	 * Opens the top popup menu, checks the label of its first item and clicks it; the label
	 * switches between 收藏 and 取消收藏 depending on the collected state.
	 */
	private void menuItem(String expected) {
		click(page, R.id.item_top_menu_aiv);
		ListView items = page.popupWindow.getContentView().findViewById(R.id.pop_flilter_listview);
		assertEquals(expected, items.getAdapter().getItem(0));
		items.performItemClick(null, 0, 0);
	}

	@Test
	public void showsPicturesPriceDatesColoursAndPriceRanges() {
		open("101");
		assertEquals("春季新款连衣裙", text(page, R.id.good_details_name_tv));
		assertEquals("单价：200元", text(page, R.id.good_details_price_tv));
		assertTrue(text(page, R.id.good_details_start_time_tv).matches("\\d{4}-\\d\\d-\\d\\d 开始"));
		assertEquals("剩余9天", text(page, R.id.good_details_remaining_days_tv));
		assertEquals(9, ((ProgressBar) page.findViewById(R.id.good_details_collections_pb)).getProgress());
		assertEquals("纯棉面料，收腰设计。", text(page, R.id.good_details_description_ftv));
		assertEquals("红色 | 白色 | 彩色", texts(page.findViewById(R.id.good_details_color_ll)));
		assertEquals("50-100 | 100-150 | 150-200 | 200-250 | 250-300", texts(page.findViewById(R.id.good_details_price_ll)));

		View pics = page.findViewById(R.id.good_details_pic_vp);
		// Two pages, matching the two URLs in PICS.
		assertEquals(2, ((android.support.v4.view.ViewPager) pics).getAdapter().getCount());
		long t = SystemClock.uptimeMillis();
		// A DOWN and an UP 50 ms apart at the same point make a tap, which should start the
		// full-screen viewer.
		pics.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		pics.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
		Intent viewer = nextStarted(page);
		assertEquals(Show_PicActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(PICS, viewer.getStringExtra("pic"));
		// position is the index of the tapped picture, 0 for the first page.
		assertEquals(0, viewer.getIntExtra("position", -1));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void longDescriptionFoldsAndUnfolds() {
		open("103");
		TextView description = page.findViewById(R.id.good_details_description_ftv);
		// The canvas only needs the view's width; the text is asserted after drawing, and NATIVE
		// graphics mode gives real text measurement for the line counts.
		Canvas canvas = new Canvas(Bitmap.createBitmap(description.getWidth(), 400, Bitmap.Config.ARGB_8888));
		description.draw(canvas);
		assertTrue(description.getText().toString().endsWith("…展开"));
		assertEquals(3, description.getLineCount());
		Spanned folded = (Spanned) description.getText();
		// Calls the first clickable span, the 展开 link, to unfold the description.
		folded.getSpans(0, folded.length(), ClickableSpan.class)[0].onClick(description);
		description.draw(canvas);
		assertTrue(description.getText().toString().endsWith("收起"));
		assertTrue(description.getLineCount() > 3);
	}

	/**
	 * Sends alternating DOWN and UP events at x and y=200, each offset by the given milliseconds;
	 * for example 0,30,100,130 is two taps 70 ms apart, a double tap.
	 */
	private void touch(View v, float x, long... times) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < times.length; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + times[i], i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, x, 200, 0));
	}

	/**
	 * The horizontal scale of the image matrix serves as the zoom measure.
	 */
	private float scale(ImageView image) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Test
	public void viewerSwipesZoomsAndCloses() {
		Intent intent = new Intent(app(), Show_PicActivity.class).putExtra("pic", PICS);
		Show_PicActivity viewer = start(Show_PicActivity.class, intent);
		assertEquals("1/2", viewer.counter.getText().toString());
		View pager = viewer.findViewById(R.id.vp_show_image);
		ImageView second = pager.findViewWithTag(PICS.split(",")[1]);
		await(() -> second.getDrawable() != null);
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
		// Six moves of 45 px over 120 ms carry the finger from x=300 to 30, a swipe to the second
		// page.
		for (int i = 1; i <= 6; i++)
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 300 - i * 45, 200, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 140, MotionEvent.ACTION_UP, 30, 200, 0));
		assertEquals("2/2", viewer.counter.getText().toString());
		// Lets the page settle before the base scale is read.
		later(1000);

		float base = scale(second);
		// One double tap should double the scale, and a second double tap should restore it.
		touch(pager, 160, 0, 30, 100, 130);
		assertEquals(2 * base, scale(second), 0.01f);
		touch(pager, 160, 0, 30, 100, 130);
		assertEquals(base, scale(second), 0.01f);
		// A lone tap closes the viewer only after a delay, hence the 400 ms wait.
		touch(pager, 160, 0, 30);
		later(400);
		assertTrue(viewer.isFinishing());

		// A fresh viewer is started so the close button is tested on its own.
		viewer = start(Show_PicActivity.class, intent);
		click(viewer, R.id.v_title_close);
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void collectsAndUncollects() {
		open("103");
		menuItem("收藏");
		await(() -> "收藏成功".equals(toast()));
		assertTrue(server.collections(PHONE).contains("103"));
		menuItem("取消收藏");
		await(() -> "已取消收藏".equals(toast()));
		assertFalse(server.collections(PHONE).contains("103"));
	}

	@Test
	public void feedbackIsSavedAndShownReadOnly() {
		open("101");
		// Picks grade b, colours 0 and 2, and the left half of price row 1, which are checked
		// again after submitting.
		click(page, R.id.good_details_grade_b_layout);
		color(0).performClick();
		color(2).performClick();
		priceRow(1).findViewById(R.id.price_select_left_ll).performClick();
		type(page, R.id.good_details_remarks_et, "很喜欢");
		submitAndAwait("101");
		assertEquals("很喜欢", text(page, R.id.good_details_remarks_et));
		assertEquals("纯棉面料，收腰设计。", text(page, R.id.good_details_description_ftv));
		// The chosen grade shows as level 1 on the first grade icon.
		assertEquals(1, level(page.findViewById(R.id.good_details_content_layout), R.id.good_details_grade_1_aiv));
		assertEquals(View.VISIBLE, color(0).findViewById(R.id.color_selected_aiv).getVisibility());
		assertEquals(View.INVISIBLE, color(1).findViewById(R.id.color_selected_aiv).getVisibility());
		assertEquals(View.VISIBLE, color(2).findViewById(R.id.color_selected_aiv).getVisibility());
		assertEquals(1, level(priceRow(1), R.id.left_selected_aiv));
		assertEquals(0, level(priceRow(1), R.id.right_selected_aiv));
	}

	@Test
	public void feedbackNeedsGradeAndForLikedGoodsAColour() {
		// For goods 103, grade c1 requires a colour but c2 does not, and nothing reaches the
		// server until the input is valid.
		open("103");
		click(page, R.id.good_details_submit_button);
		assertEquals(page.getString(R.string.please_check_grade), toast());
		click(page, R.id.good_details_grade_c1_layout);
		click(page, R.id.good_details_submit_button);
		assertEquals(page.getString(R.string.should_check_prefer_color), toast());
		assertFalse(server.feedbacks(PHONE).contains("103"));
		click(page, R.id.good_details_grade_c2_layout);
		submitAndAwait("103");
		// Empty remarks are shown as the no_remarks text after submitting.
		assertEquals(page.getString(R.string.no_remarks), text(page, R.id.good_details_remarks_et));
	}

	@Test
	public void goodsNotInFeedbackAreReadOnly() {
		// Goods 104 is outside its feedback period, so every input should be disabled.
		open("104");
		assertEquals(page.getString(R.string.good_will_coming), text(page, R.id.good_details_remaining_days_tv));
		assertEquals(page.getString(R.string.good_ended), text(page, R.id.good_details_submit_button));
		assertFalse(page.findViewById(R.id.good_details_submit_button).isEnabled());
		assertFalse(page.findViewById(R.id.good_details_grade_b_layout).isEnabled());
		assertFalse(page.findViewById(R.id.good_details_remarks_et).isEnabled());
		assertFalse(color(0).hasOnClickListeners());
	}

	@Test
	public void lostSessionLeadsToLogin() throws Exception {
		open("103");
		// loginElsewhere invalidates this session, so the collect request should end in the
		// session-lost prompt and store nothing.
		loginElsewhere();
		menuItem("收藏");
		confirmSessionLost(page);
		assertFalse(server.collections(PHONE).contains("103"));
	}
}
