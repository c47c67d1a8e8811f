/*
 * Walks the scan-to-pay path. The mine tab's scan control asks for the camera, and the capture
 * screen decodes preview frames built from a QR code. The decoded text goes to the pay screen,
 * whose payment is checked in the stub server's balance and wallet records. answer must run before
 * the capture intent is read from the menu, because it takes the permission-screen intent off the
 * started-activity queue.
 */
package marketplace.selberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import app.selberex.my.Activity_Pay;
import app.selberex.my.Activity_Pay_Result;

public class ScanPayTest extends ScreenDriver {
	private MediaPlayer beep;

	private Activity_Menu mineTab() {
		logIn();
		Activity_Menu menu = start(Activity_Menu.class);
		// Child 3 of the tab group is the mine tab; its scan control exists only once the
		// fragment's view is in place, hence the wait.
		menu.custGroup.getChildAt(3).performClick();
		await(() -> menu.findViewById(R.id.scan) != null);
		click(menu, R.id.scan);
		return menu;
	}

	private void answer(Activity_Menu menu, int result) {
		ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
		assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(menu).getAction());
		menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { result });
	}

	private static byte[] frame(String text) throws Exception {
		// NV21 is a full-size luma plane followed by half as much chroma: 640 × 480 = 307200 luma
		// bytes plus 153600 chroma bytes, 460800 in all. Chroma 128 is neutral and luma 255 is
		// white, so an empty frame is plain white.
		byte[] nv21 = new byte[640 * 480 * 3 / 2];
		Arrays.fill(nv21, (byte) 128);
		Arrays.fill(nv21, 0, 640 * 480, (byte) 255);
		if (text != null) {
			BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
			for (int y = 0; y < 300; y++)
				for (int x = 0; x < 300; x++)
					if (qr.get(x, y))
						nv21[(y + 90) * 640 + x + 170] = 0;
		}
		return nv21;
	}

	@Test
	public void scanAnAccountAndPayIt() throws Exception {
		Activity_Menu menu = mineTab();
		shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
		answer(menu, PackageManager.PERMISSION_GRANTED);
		MipcaActivityCapture capture = start(MipcaActivityCapture.class, nextStarted(menu));
		SurfaceHolder holder = ((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder();
		// Calls surfaceCreated on each registered callback by hand, which gets the capture screen
		// to open the camera and start the preview asserted below.
		for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) capture.findViewById(R.id.preview_view))
				.getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(holder);
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		assertTrue(shadowOf(camera).isPreviewing());
		// A frame with no code must decode to nothing and open no screen.
		shadowOf(camera).invokePreviewCallback(frame(null));
		assertNull(nextStarted(capture));
		// Registers the beep resource with the shadow player so it can be loaded; 200 is its
		// duration in ms and 0 its preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/"
				+ R.raw.beep), new ShadowMediaPlayer.MediaInfo(200, 0));
		// Keeps the player the capture screen creates, so the beep can be checked.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> beep = player);
		shadowOf(camera).invokePreviewCallback(frame("11"));
		assertTrue(beep.isPlaying());
		assertTrue(capture.isFinishing() && shadowOf(camera).isReleased());
		Intent next = nextStarted(capture);
		assertEquals("11", next.getStringExtra("ids"));

		Locale locale = Locale.getDefault();
		// Germany's default decimal separator is a comma, so the pay screen's amounts must still
		// read 200.00 with a dot under it.
		Locale.setDefault(Locale.GERMANY);
		Activity_Pay pay = start(Activity_Pay.class, next);
		await(() -> text(pay, R.id.amount_hint).contains("200.00"));
		// One cent over the 200.00 shown disables paying; 50.5 is within it.
		type(pay, R.id.amount_input, "200.01");
		assertFalse(pay.findViewById(R.id.pay_button).isEnabled());
		type(pay, R.id.amount_input, "50.5");
		assertTrue(pay.findViewById(R.id.pay_button).isEnabled());
		click(pay, R.id.pay_button);
		await(() -> shadowOf(pay).peekNextStartedActivity() != null);
		// 200.00 − 50.50 = 149.50 left on the seeded user's balance on the server.
		assertEquals("149.50", server.balance(PHONE));
		assertEquals("潮流买手", server.walletRecords(PHONE).get(0).get("name"));
		Locale.setDefault(locale);
		Activity_Pay_Result result = start(Activity_Pay_Result.class, nextStarted(pay));
		assertEquals("50.50" + result.getString(R.string.success_add), text(result, R.id.pay_amount));
	}

	@Test
	public void refusedCameraShowsWhyAndOpensNothing() {
		Activity_Menu menu = mineTab();
		answer(menu, PackageManager.PERMISSION_DENIED);
		assertEquals(menu.getString(R.string.cannot_open_camera), toast());
		assertNull(nextStarted(menu));
	}
}
