package marketplace.selberex;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/** Opens a menu tab and touches the rows of its SlideListView as a finger does. */
public abstract class TabDriver extends ScreenDriver {
	protected Activity_Menu menu;

	@SuppressWarnings("unchecked")
	protected <T extends Fragment> T openTab(int index, Class<T> type) {
		server.setVersion(1);
		logIn();
		menu = start(Activity_Menu.class);
		((ViewGroup) menu.findViewById(R.id.cust_group)).getChildAt(index).performClick();
		Fragment[] tab = new Fragment[1];
		await(() -> (tab[0] = menu.getSupportFragmentManager().findFragmentByTag(type.getName())) != null
				&& tab[0].getView() != null && list(tab[0]).getAdapter() != null);
		return (T) tab[0];
	}

	protected static ListView list(Fragment tab) {
		return (ListView) tab.getView().findViewById(R.id.goods_listview);
	}

	protected View row(ListView list, String text) {
		await(() -> texts(list).contains(text));
		for (int i = 0; i < list.getChildCount(); i++)
			if (texts(list.getChildAt(i)).contains(text))
				return list.getChildAt(i);
		throw new AssertionError(text);
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Taps the middle of a view inside the list: a row, or a control that a swipe revealed. */
	protected void tap(ListView list, View target) {
		int[] l = new int[2], t = new int[2];
		list.getLocationInWindow(l);
		target.getLocationInWindow(t);
		float x = t[0] - l[0] + target.getWidth() / 2f, y = t[1] - l[1] + target.getHeight() / 2f;
		touch(list, MotionEvent.ACTION_DOWN, x, y);
		touch(list, MotionEvent.ACTION_UP, x, y);
		later(200);
	}

	/** Swipes the row left until its hidden controls show. */
	protected void swipe(ListView list, View row) {
		float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 10;
		touch(list, MotionEvent.ACTION_DOWN, x, y);
		for (int dx = 50; dx <= 400; dx += 50)
			touch(list, MotionEvent.ACTION_MOVE, x - dx, y);
		touch(list, MotionEvent.ACTION_UP, x - 400, y);
		assertTrue(row.findViewById(R.id.front_view).isShown());
	}

	/** Swipes the row with this text and taps the delete control that shows. */
	protected void delete(ListView list, String text) {
		View row = row(list, text);
		swipe(list, row);
		tap(list, row.findViewById(R.id.front_view));
	}
}
