/*
 * Exercises the profile screens against the test server: the gender and age popups, the nickname
 * editor, and the photo screen with camera and gallery sources. Each change is checked on the
 * server, in the logged-in user and in the UserPrefs info string. Every test enters through
 * open(), and the photo tests go through photoScreen(), which registers a test content provider
 * under the media store authority.
 */
package app.selberex.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import marketplace.selberex.R;
import marketplace.selberex.ScreenDriver;
import yzh.cd.selberex.app.UserPrefs;

public class ProfileTest extends ScreenDriver {

	/** Opens the screen before any login, as after a restart: it logs in with the stored password. */
	private Activity_UserInfo open() {
		UserPrefs.setPhone(app(), PHONE);
		UserPrefs.setPwd(app(), PWD);
		Activity_UserInfo info = start(Activity_UserInfo.class);
		await(() -> "小美".equals(text(info, R.id.nick_name)));
		// These are the seeded values that the later edits move away from.
		assertEquals("男", text(info, R.id.sex));
		assertEquals("25-34岁", text(info, R.id.age));
		return info;
	}

	private void pickGender(Activity_UserInfo info, int id) {
		click(info, R.id.sex_edit);
		assertTrue(info.genderPopup.isShowing());
		info.genderPopup.getContentView().findViewById(id).performClick();
	}

	/**
	 * Sends a down and an up 50 ms apart at x 10 and the given y, sharing one down time, which a
	 * view reads as a tap.
	 */
	private static void tap(View view, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
	}

	/**
	 * The height is fixed at 8 pixels, so width 16 gives a 2:1 image that the photo test can
	 * recognise on screen.
	 */
	private static void writeImage(File file, int width) throws Exception {
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(width, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
	}

	/**
	 * Needs a logged-in user, since the wait reads its head picture. Once the URL changes, it
	 * checks that the server stored an upload under the new URL and that the user, the UserPrefs
	 * info and the toast all agree.
	 */
	private String awaitNewHeadpic(String old) {
		await(() -> !old.equals(app().user.getHeadpic()));
		String url = server.user(PHONE).get("headpic");
		assertNotNull(server.uploaded(url));
		assertEquals(url, app().user.getHeadpic());
		assertEquals("小美^" + url, UserPrefs.getInfo(app()));
		assertEquals("修改成功", toast());
		return url;
	}

	/**
	 * The device's media scanner, which Android asks for a content Uri of the camera's file:// output (target SDK 23),
	 * and its media store, whose entries have no file path (as on recent systems).
	 */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Answers any method with a file Uri of the path given in arg, stored under EXTRA_STREAM;
		 * method and extras are ignored.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			// Builds the cursor from the caller's projection but adds one row holding a single
			// null, which MatrixCursor accepts only for a one-column projection; the null matches
			// an entry without a file path.
			MatrixCursor entry = new MatrixCursor(p);
			entry.addRow(new Object[] {null});
			return entry;
		}
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	private Activity_ChangPhoto photoScreen() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		return start(Activity_ChangPhoto.class);
	}

	private void takePhoto(Activity_ChangPhoto photo) throws Exception {
		shadowOf(photo).grantPermissions(Manifest.permission.CAMERA);
		click(photo, R.id.img_btn_Camera);
		Intent capture = shadowOf(photo).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The test plays the camera: it writes an 8×8 JPEG at the output path the screen put into
		// the capture intent, then returns RESULT_OK with no data, as a camera writing to
		// EXTRA_OUTPUT does.
		File out = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		writeImage(out, 8);
		shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, null);
		// The capture file must be gone once the result is handled.
		assertFalse(out.exists());
	}

	@Test
	public void genderAndAgeSavedThroughEditUser() {
		Activity_UserInfo info = open();
		click(info, R.id.sex_edit);
		View content = info.genderPopup.getContentView().findViewById(R.id.rl_content);
		// rl_content starts below the popup's top, so a tap halfway down that gap falls outside
		// the content and must close the popup; a top of 200 gives a tap at y 100.
		assertTrue(content.getTop() > 0);
		tap(info.genderPopup.getContentView(), content.getTop() / 2);
		assertFalse(info.genderPopup.isShowing());
		pickGender(info, R.id.female_text);
		await(() -> "1".equals(server.user(PHONE).get("gender")) && "女".equals(text(info, R.id.sex)));
		assertEquals("修改成功", toast());
		pickGender(info, R.id.male_text);
		await(() -> "0".equals(server.user(PHONE).get("gender")) && "男".equals(text(info, R.id.sex)));
		click(info, R.id.age_edit);
		View popup = info.agePopup.getContentView();
		View wheel = popup.findViewById(R.id.plural_view);
		// One wheel item is 40 dp, and dragging up by one item from y 100 moves the selection one
		// step, from 25-34岁 to 35-44岁; at density 2 the drag ends at y 20.
		float item = 40 * wheel.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100 - item, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100 - item, 0));
		popup.findViewById(R.id.confirm_text).performClick();
		await(() -> "35-44岁".equals(server.user(PHONE).get("agegroup")) && "35-44岁".equals(text(info, R.id.age)));
		assertEquals("0", server.user(PHONE).get("gender"));
	}

	@Test
	public void nicknameSavedAndEmptyOneRefused() {
		Activity_UserInfo info = open();
		click(info, R.id.nickname_edit);
		Activity_ChangeName name = start(Activity_ChangeName.class, nextStarted(info));
		assertEquals("小美", text(name, R.id.input_nickname));
		type(name, R.id.input_nickname, "");
		assertFalse(name.statusText.isEnabled());
		type(name, R.id.input_nickname, "小美美");
		assertTrue(name.statusText.isEnabled());
		shadowOf(name).setCurrentFocus(name.nameEdit);
		click(name, R.id.submit_text);
		await(() -> "小美美".equals(server.user(PHONE).get("nickname")) && name.isFinishing());
		assertEquals("小美美", app().user.getNickname());
		assertTrue(UserPrefs.getInfo(app()).startsWith("小美美^"));
		assertFalse(name.loadingDialog.isShowing());
	}

	@Test
	public void photoFromCameraOrGalleryUploadedAndSaved() throws Exception {
		Activity_UserInfo info = open();
		click(info, R.id.change_photo);
		assertEquals(Activity_ChangPhoto.class.getName(), nextStarted(info).getComponent().getClassName());
		Activity_ChangPhoto photo = photoScreen();
		click(photo, R.id.img_btn_Camera);
		// A denied camera permission answered with request code 30 must only show the no-camera
		// toast.
		photo.onRequestPermissionsResult(30, new String[] {Manifest.permission.CAMERA},
				new int[] {PackageManager.PERMISSION_DENIED});
		assertEquals("没有相机权限，无法拍照", toast());
		takePhoto(photo);
		String first = awaitNewHeadpic(server.user(PHONE).get("headpic"));

		shadowOf(photo).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		click(photo, R.id.img_btn_Album);
		Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The gallery result is first a file Uri in the cache directory, then a content Uri whose
		// bytes come from a stream registered with the content resolver.
		File picked = new File(app().getCacheDir(), "picked.jpg");
		writeImage(picked, 8);
		shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		String second = awaitNewHeadpic(first);
		assertNotEquals(first, second);

		click(photo, R.id.img_btn_Album);
		pick = shadowOf(photo).getNextStartedActivityForResult().intent;
		Uri entry = Uri.parse("content://media/external/images/media/1");
		// The image is rewritten 16 pixels wide before the stream is opened, so the shown bitmap's
		// 2:1 ratio proves the content-Uri image is displayed rather than an earlier 8×8 one.
		writeImage(picked, 16);
		shadowOf(app().getContentResolver()).registerInputStream(entry, new FileInputStream(picked));
		shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(entry));
		assertNotEquals(second, awaitNewHeadpic(second));
		Bitmap shown = ((BitmapDrawable) photo.photoView.getDrawable()).getBitmap();
		assertEquals(shown.getWidth(), 2 * shown.getHeight());
	}

	@Test
	public void lostSessionLeadsToLogin() throws Exception {
		Activity_UserInfo info = open();
		loginElsewhere();
		// After the login elsewhere, the gender, nickname and photo changes each end in the
		// session-lost handling, and the server keeps the old gender and nickname.
		pickGender(info, R.id.female_text);
		confirmSessionLost(info);
		Activity_ChangeName name = start(Activity_ChangeName.class);
		shadowOf(name).setCurrentFocus(name.nameEdit);
		click(name, R.id.submit_text);
		confirmSessionLost(name);
		Activity_ChangPhoto photo = photoScreen();
		takePhoto(photo);
		confirmSessionLost(photo);
		assertEquals("0", server.user(PHONE).get("gender"));
		assertEquals("小美", server.user(PHONE).get("nickname"));
	}
}
