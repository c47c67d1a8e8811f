/*
 * Draws a 3×3 grid of touch nodes and lets the user trace a pattern across them, either to record
 * a new pattern or to check one against a pattern given through settingPwd. onTouchEvent adds each
 * node the finger passes over to selectedItems, in order, and asks for a redraw. On release,
 * checkPattern turns the selection into a digit string, tells the listener, updates passwordSet
 * and resultShown, and posts a delayed message to the handler. onDraw picks the colours, and
 * whether to draw a line to the finger, from those two flags.
 */
package app.selberex.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import yzh.cd.selberex.entity.Item;

@SuppressLint("DrawAllocation")
public class MyView extends View {

	private String password;
	private float scale = 1.0f;
	/**
	 * Side of the square view in pixels, taken from the screen width; onLayout forces both layout
	 * dimensions to it.
	 */
	int viewSize;
	int itemRadius;
	Item[][] items = new Item[3][3];
	/**
	 * Nodes in the order the finger reached them. The contains() check keeps each node in the list
	 * at most once, so a pattern has at most nine digits.
	 */
	List<Item> selectedItems = new ArrayList<Item>();
	boolean[][] itemChecked = new boolean[3][3];
	Paint paint;
	/**
	 * Together these pick one of four drawing states in onDraw and steer checkPattern; passwordSet
	 * turns on only through settingPwd.
	 */
	boolean passwordSet = false,
			resultShown = false;
	/**
	 * Last finger position, which is the free end of the line drawn from the last selected node.
	 */
	float lastTouchX;
	float lastTouchY;
	Item activeItem;
	ItemSelectListener listener;
	/**
	 * Receives the message that checkPattern posts 300 ms after each release.
	 */
	Handler handler = new Handler(new ResetMessageCallback(this));

	public MyView(Context context) {
		super(context);
		initLayout();
	}

	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public MyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	/**
	 * The context must be an Activity, since the cast fails otherwise. Node centres sit on a grid
	 * with step 2·ds: on a 480-pixel-wide screen ds is 60, so columns are at x 120, 240, 360 and
	 * rows at y 60, 180, 300, with each node built with size 40 and radius 13.
	 */
	private void initLayout() {
		paint = new Paint();
		paint.setAntiAlias(true);
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		viewSize = dm.widthPixels;
		scale = viewSize / 480;
		int ds = viewSize / 8;
		int itemsize = 2 * ds / 3;
		itemRadius = itemsize / 3;
		for (int i = 0; i < items.length; ++i) {
			int y = ds + i * 2 * ds;
			for (int j = 0; j < items[i].length; ++j) {
				int x = ds + ds + j * 2 * ds;
				// The last argument numbers the nodes 1 to 9 row by row, so the top-left node is 1
				// and the centre node is 5.
				items[i][j] = new Item(itemsize, x, y, itemRadius, false, i * 3
						+ j + 1);
				itemChecked[i][j] = false;
			}
		}
	}

	/**
	 * With nodes 1, 2, 3 and 5 selected, the string is "1235", and it goes to the listener first.
	 * In record mode, four or more nodes store it as the pattern and set message code 2, while
	 * fewer set code 1; both set resultShown. In verify mode a mismatch sets code 1 and selects
	 * the red drawing state, while a match leaves code 0. A message is posted even for an empty
	 * selection.
	 */
	private void checkPattern() {
		Message msg = new Message();
		if (selectedItems.size() > 0) {
			StringBuffer password = new StringBuffer();
			for (int i = 0; i < selectedItems.size(); ++i) {
				password.append("" + this.selectedItems.get(i).getNumber());
			}
			if (listener != null)
				listener.onItemSelected(password.toString());
			if (!passwordSet) {
				if (selectedItems.size() >= 4) {
					passwordSet = false;
					resultShown = true;
					this.password = password.toString();
					msg.what = 2;
				} else {
					passwordSet = false;
					resultShown = true;
					msg.what = 1;
				}
			} else {
				// The check is skipped while resultShown is still set; the red branch of onDraw
				// clears that flag after drawing once.
				if (!resultShown
						&& !this.password.equals(password.toString())) {
					resultShown = true;
					invalidate();
					msg.what = 1;
				}
			}
		}
		handler.sendMessageDelayed(msg, 300);
	}

	/**
	 * Returns to record mode with an empty selection and redraws.
	 */
	public void reset() {
		password = "";
		passwordSet = false;
		resultShown = false;
		selectedItems.clear();
		invalidate();
	}

	public void setListener(ItemSelectListener listener) {
		this.listener=listener;
	}

	/**
	 * Truncates the touch point to whole pixels and counts a point exactly on the edge as outside.
	 */
	public boolean isTouchingCircle(MotionEvent event, float x, float y, float r) {// 判断手指是否在某点的圆上
		return r > Math.hypot((int) event.getX() - x, (int) event.getY() - y);
	}

	/**
	 * Grey inner dots are drawn for every node first, and the branches then draw over the selected
	 * ones. Only the two live states, recording and verifying with no result showing, draw the
	 * extra segment from the last node to the finger.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.parseColor("#FFFFFF"));
		paint.setColor(Color.parseColor("#D5DBE8"));
		for (int i = 0; i < items.length; ++i) {
			for (int j = 0; j < items[i].length; ++j) {
				canvas.drawCircle(items[i][j].getOutX(), items[i][j].getOutY(),
						items[i][j].getInR(), paint);
			}
		}
		if (!passwordSet && !resultShown) {// 设置密码
			Path path = new Path();
			paint.setColor(Color.parseColor("#4FB2FF"));
			paint.setStrokeWidth(3);
			paint.setStyle(Paint.Style.STROKE);
			// A path needs at least two nodes; with one node, only its dot and the line to the
			// finger appear.
			if (selectedItems.size() >= 2) {
				path.moveTo(selectedItems.get(0).getOutX(), selectedItems.get(0)
						.getOutY());
				for (int i = 1; i < selectedItems.size(); ++i) {
					path.lineTo(selectedItems.get(i).getOutX(), selectedItems
							.get(i).getOutY());
				}
			}
			canvas.drawPath(path, paint);
			if (selectedItems.size() > 0) {
				paint.setColor(Color.parseColor("#4FB2FF"));
				canvas.drawLine(
						selectedItems.get(selectedItems.size() - 1).getOutX(),
						selectedItems.get(selectedItems.size() - 1).getOutY(),
						lastTouchX, lastTouchY, paint);
			}
			paint.setStyle(Paint.Style.FILL);
			// Each selected node gets a blue disc, a white disc 3 pixels smaller on top of it,
			// then a blue inner dot, which leaves a ring.
			for (int i = 0; i < selectedItems.size(); ++i) {
				paint.setColor(Color.parseColor("#4FB2FF"));
				canvas.drawCircle(selectedItems.get(i).getOutX(),
						selectedItems.get(i).getOutY(), selectedItems.get(i)
								.getOutR(), paint);
				paint.setColor(Color.parseColor("#FFFFFF"));
				canvas.drawCircle(selectedItems.get(i).getOutX(),
						selectedItems.get(i).getOutY(), selectedItems.get(i)
								.getOutR() - 3, paint);
				paint.setColor(Color.parseColor("#4FB2FF"));
				canvas.drawCircle(selectedItems.get(i).getOutX(),
						selectedItems.get(i).getOutY(), selectedItems.get(i)
								.getInR(), paint);
			}
		} else if (passwordSet && resultShown) {// 输入的密码错误
			Path path = new Path();
			paint.setStrokeWidth(3);
			paint.setColor(Color.parseColor("#D93639"));
			paint.setStyle(Paint.Style.STROKE);
			if (selectedItems.size() >= 2) {
				path.moveTo(selectedItems.get(0).getOutX(),
						selectedItems.get(0).getOutY());
				for (int i = 1; i < selectedItems.size(); ++i) {
					path.lineTo(selectedItems.get(i).getOutX(), selectedItems
							.get(i).getOutY());
				}
			}
			canvas.drawPath(path, paint);
			paint.setStyle(Paint.Style.FILL);
			for (int i = 0; i < selectedItems.size(); ++i) {
				canvas.drawCircle(selectedItems.get(i).getOutX(),
						selectedItems.get(i).getOutY(), selectedItems.get(i)
								.getOutR(), paint);
				paint.setColor(Color.parseColor("#FFFFFF"));
				canvas.drawCircle(selectedItems.get(i).getOutX(),
						selectedItems.get(i).getOutY(), selectedItems.get(i)
								.getOutR() - 3, paint);
				paint.setColor(Color.parseColor("#FF3959"));
				canvas.drawCircle(selectedItems.get(i).getOutX(),
						selectedItems.get(i).getOutY(), selectedItems.get(i)
								.getInR(), paint);
			}
			// Clearing the flag here means the red pattern is drawn by this one pass; the next
			// redraw uses the verify branch with the same selection.
			resultShown = false;
		} else if (!passwordSet && resultShown) {// 设置密码后显示结果
			Path path = new Path();
			paint.setColor(Color.parseColor("#4FB2FF"));
			paint.setStrokeWidth(3);
			paint.setStrokeWidth(3);
			paint.setStyle(Paint.Style.STROKE);
			if (selectedItems.size() >= 2) {
				path.moveTo(selectedItems.get(0).getOutX(), selectedItems.get(0)
						.getOutY());
				for (int i = 1; i < selectedItems.size(); ++i) {
					path.lineTo(selectedItems.get(i).getOutX(), selectedItems
							.get(i).getOutY());
				}
			}
			canvas.drawPath(path, paint);
			paint.setStyle(Paint.Style.FILL);
			for (int i = 0; i < selectedItems.size(); ++i) {
				paint.setColor(Color.parseColor("#4FB2FF"));
				canvas.drawCircle(selectedItems.get(i).getOutX(),
						selectedItems.get(i).getOutY(), selectedItems.get(i)
								.getOutR(), paint);
				paint.setColor(Color.parseColor("#FFFFFF"));
				canvas.drawCircle(selectedItems.get(i).getOutX(),
						selectedItems.get(i).getOutY(), selectedItems.get(i)
								.getOutR() - 3, paint);
				paint.setColor(Color.parseColor("#4FB2FF"));
				canvas.drawCircle(selectedItems.get(i).getOutX(),
						selectedItems.get(i).getOutY(), selectedItems.get(i)
								.getInR(), paint);
			}
		} else if (passwordSet && !resultShown) {// 输入密码
			Path path = new Path();
			paint.setColor(Color.parseColor("#4FB2FF"));
			paint.setStrokeWidth(3);
			paint.setStyle(Paint.Style.STROKE);
			if (selectedItems.size() >= 2) {
				path.moveTo(selectedItems.get(0).getOutX(), selectedItems.get(0)
						.getOutY());
				for (int i = 1; i < selectedItems.size(); ++i) {
					path.lineTo(selectedItems.get(i).getOutX(), selectedItems
							.get(i).getOutY());
				}
			}
			canvas.drawPath(path, paint);
			if (selectedItems.size() > 0) {
				paint.setStrokeWidth(3);
				canvas.drawLine(
						selectedItems.get(selectedItems.size() - 1).getOutX(),
						selectedItems.get(selectedItems.size() - 1).getOutY(),
						lastTouchX, lastTouchY, paint);
			}
			paint.setStyle(Paint.Style.FILL);
			for (int i = 0; i < selectedItems.size(); ++i) {
				paint.setColor(Color.parseColor("#4FB2FF"));
				canvas.drawCircle(selectedItems.get(i).getOutX(),
						selectedItems.get(i).getOutY(), selectedItems.get(i)
								.getOutR(), paint);
				paint.setColor(Color.parseColor("#FFFFFF"));
				canvas.drawCircle(selectedItems.get(i).getOutX(),
						selectedItems.get(i).getOutY(), selectedItems.get(i)
								.getOutR() - 3, paint);
				paint.setColor(Color.parseColor("#4FB2FF"));
				canvas.drawCircle(selectedItems.get(i).getOutX(),
						selectedItems.get(i).getOutY(), selectedItems.get(i)
								.getInR(), paint);
			}
		}
	}

	/**
	 * Forces a square of side viewSize whatever size the parent measured.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
		layoutParams.width = viewSize;
		layoutParams.height = viewSize;
		this.setLayoutParams(layoutParams);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// ACTION_DOWN selects nothing. Nodes are only picked up on MOVE, so a release without
		// movement checks an empty selection.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < items.length; ++i) {
				for (int j = 0; j < items[i].length; ++j) {
					if (isTouchingCircle(event, items[i][j].getOutX(),
							items[i][j].getOutY(), items[i][j].getOutR())) {
						// A node already in the pattern is not added again; only its itemChecked
						// flag is cleared.
						if (!selectedItems.contains(items[i][j])) {
							selectedItems.add(items[i][j]);
							itemChecked[i][j] = true;
							activeItem = items[i][j];
							items[i][j].setChecked(true);
						} else {
							itemChecked[i][j] = false;
						}
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			checkPattern();
			activeItem = null;
			break;
		default:
			break;
		}
		// Stored for every action, UP included, before the redraw. Returning true keeps the rest
		// of the gesture coming to this view.
		lastTouchX = event.getX();
		lastTouchY = event.getY();
		invalidate();
		return true;
	}
	/**
	 * Switches to verify mode with an expected digit string in the form checkPattern builds, such
	 * as "1235"; it does not redraw.
	 */
	public void settingPwd(String password){
		this.password=password;
		passwordSet =true;
	}

}
