/*
 * Drives the gesture-password setup screen with synthetic touch strokes and checks its hints, the
 * stored pattern and the result it returns. A first drawing only asks for a repeat. A matching
 * repeat saves the point digits under the phone number in the "youchaob" preferences, returns
 * result code 88 and finishes the screen.
 */
package app.selberex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

import marketplace.selberex.R;
import marketplace.selberex.ScreenDriver;
import yzh.cd.selberex.app.UserPrefs;

public class GestureTest extends ScreenDriver {

	/**
	 * Maps each point number 1 to 9 onto a 3×3 grid, with columns at 2, 4 and 6 eighths of the
	 * screen width and rows at 1, 3 and 5 eighths. With a 320-pixel width, ds is 40, and point 6
	 * lands at x 80+2·80=240, y 40+80=120.
	 */
	private void draw(Activity_Safe_Gestures_Setting screen, int... points) {
		View view = screen.findViewById(R.id.secureCardSettingView);
		int ds = screen.getResources().getDisplayMetrics().widthPixels / 8;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		for (int p : points)
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
					2 * ds + (p - 1) % 3 * 2 * ds, ds + (p - 1) / 3 * 2 * ds, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		later(300);
	}

	@Test
	public void patternDrawnTwiceAlikeIsSaved() {
		UserPrefs.setPhone(app(), PHONE);
		Activity_Safe_Gestures_Setting screen = start(Activity_Safe_Gestures_Setting.class);
		draw(screen, 1, 2, 3, 6);
		assertEquals(screen.getString(R.string.text_169), screen.hintText.getText().toString());
		draw(screen, 1, 2, 3, 6);
		assertEquals("1236", app().getSharedPreferences("youchaob", 0).getString(PHONE + "gestures", null));
		assertEquals(screen.getString(R.string.securitySaved), toast());
		assertEquals(88, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void shortOrUnlikePatternShowsTheErrorHint() {
		UserPrefs.setPhone(app(), PHONE);
		Activity_Safe_Gestures_Setting screen = start(Activity_Safe_Gestures_Setting.class);
		draw(screen, 1, 5, 9);
		assertEquals(screen.getString(R.string.prompt_12), screen.hintText.getText().toString());
		draw(screen, 1, 5, 9, 8);
		// The mismatch keeps the earlier 1598, so drawing 1598 once more completes the pair and
		// saves it.
		draw(screen, 1, 5, 9, 6);
		assertEquals(screen.getString(R.string.prompt_95), screen.hintText.getText().toString());
		draw(screen, 1, 5, 9, 8);
		assertEquals("1598", app().getSharedPreferences("youchaob", 0).getString(PHONE + "gestures", null));
	}
}
