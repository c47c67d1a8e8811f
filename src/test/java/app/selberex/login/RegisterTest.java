/*
 * Walks the three registration screens. Phone entry requests a code, the message screen fills the
 * code in from an incoming SMS and verifies it, and the details screen collects nickname,
 * password, age group, gender and avatar before the server creates the user. Each screen is
 * started by hand from the intent the previous one launched. The second test checks the refusals:
 * an already registered phone, a wrong code and incomplete details.
 */
package app.selberex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import marketplace.selberex.R;
import marketplace.selberex.ScreenDriver;
import yzh.cd.businesscomment.widget.WheelView;
import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.selberex.util.Md5Utils;

public class RegisterTest extends ScreenDriver {
	private static final String NEW = "13700000001";

	/**
	 * Answers the latest permission request as granted; the result array has one entry, so it
	 * suits a request for a single permission.
	 */
	private void grant(Activity activity) {
		PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_GRANTED });
	}

	/** An SMS-DELIVER PDU (3GPP TS 23.040) from 10690000 with a UCS-2 body. */
	private static byte[] pdu(String body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		// Appends the UTF-16BE body after a fixed header whose last byte is the body's byte count;
		// the cast keeps only the low eight bits, so the count is right only for bodies up to 255
		// bytes.
		out.writeBytes(new byte[] { 0, 4, 8, (byte) 0x81, 0x01, (byte) 0x96, 0, 0, 0, 8, 0x52, 0x10, 0x31, 0x21, 0x43, 0x65, 0, (byte) text.length });
		out.writeBytes(text);
		return out.toByteArray();
	}

	/** Awaits the start of the given screen, passing over the permission requests started before it. */
	private Intent started(Activity activity, Class<?> screen) {
		// A one-slot array holds the match because the lambda cannot assign a local variable.
		Intent[] found = new Intent[1];
		await(() -> {
			// Drains the started intents in order, discarding each one that has no component or
			// names another screen, until the wanted screen appears; intents after the match stay
			// queued.
			for (Intent next; found[0] == null && (next = nextStarted(activity)) != null;)
				if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName()))
					found[0] = next;
			return found[0] != null;
		});
		return found[0];
	}

	private <T extends View> T popup(int id) {
		// Looks the id up in the most recently shown popup window, so each call reads whichever
		// popup the last click opened.
		return shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	@Test
	public void phoneCodeAndDetailsRegisterTheUser() throws Exception {
		Activity_Register register = start(Activity_Register.class);
		type(register, R.id.phone_number_input, NEW);
		click(register, R.id.send_code_button);
		await(() -> server.codeFor(NEW) != null && register.sendCodeButton.isEnabled());
		assertEquals(register.getString(R.string.prompt_19), toast());
		Intent next = nextStarted(register);
		assertEquals(2, next.getIntExtra("type", 0));

		Activity_Message message = start(Activity_Message.class, next);
		assertEquals(NEW, text(message, R.id.phone_number_text));
		grant(message);
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		// The SMS text wraps the code the server issued for NEW, and the message screen must pick
		// the code out of it into its input field.
		sms.putExtra("pdus", new Object[] { pdu("【优选商城】验证码" + server.codeFor(NEW) + "，5分钟内有效") });
		app().sendBroadcast(sms);
		later(10);
		assertEquals(server.codeFor(NEW), text(message, R.id.code_input));
		click(message, R.id.btn_next);
		next = started(message, Activity_RigisterDetails.class);

		Activity_RigisterDetails details = start(Activity_RigisterDetails.class, next);
		type(details, R.id.nickname, "小新");
		type(details, R.id.password, "abc123");
		shadowOf(details).setCurrentFocus(details.findViewById(R.id.nickname));
		click(details, R.id.agesyouliao);
		this.<WheelView>popup(R.id.agewheel).setCurrentItem(2);
		popup(R.id.selectok).performClick();
		assertEquals("25-34岁", text(details, R.id.agesTail));
		click(details, R.id.sexyouliao);
		// The popup's btn_camera view selects the first gender here, which the server stores as
		// "0".
		popup(R.id.btn_camera).performClick();
		assertEquals(details.getString(R.string.sex1), text(details, R.id.sex));
		click(details, R.id.portrait);
		popup(R.id.btn_pick_photo).performClick();
		grant(details);
		Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
		// An 8×8 JPEG in external storage serves as the picked photo and is returned as a file
		// Uri.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertNotNull(details.avatarBitmap);
		click(details, R.id.btn_details_ok);
		started(details, Activity_Register_Success.class);

		Map<String, String> user = server.user(NEW);
		assertEquals("小新", user.get("nickname"));
		assertEquals("25-34岁", user.get("agegroup"));
		assertEquals("0", user.get("gender"));
		// The server holds the MD5 of the password, while UserPrefs keeps the plain text.
		assertEquals(Md5Utils.md5("abc123"), user.get("password"));
		assertNotNull(server.uploaded(user.get("headpic")));
		assertEquals(details.getString(R.string.prompt_56), toast());
		assertEquals(NEW, UserPrefs.getPhone(app()));
		assertEquals("abc123", UserPrefs.getPwd(app()));
		assertTrue(register.isFinishing() && message.isFinishing() && details.isFinishing());
	}

	@Test
	public void takenPhoneWrongCodeAndIncompleteDetailsAreRefused() {
		Activity_Register register = start(Activity_Register.class);
		type(register, R.id.phone_number_input, "1380013800");
		assertFalse(register.sendCodeButton.isEnabled());
		type(register, R.id.phone_number_input, PHONE);
		click(register, R.id.send_code_button);
		// PHONE is already registered, so the server refuses it: the button text resets, no screen
		// starts and no code is issued.
		await(() -> register.getString(R.string.prompt_41).equals(toast()));
		assertEquals("获取验证码", text(register, R.id.send_code_button));
		assertNull(nextStarted(register));
		assertNull(server.codeFor(PHONE));

		// Granted up front, so the message screen needs no permission request before the results
		// checked below.
		shadowOf(app()).grantPermissions(Manifest.permission.READ_SMS);
		Activity_Message message = start(Activity_Message.class,
				new Intent(app(), Activity_Message.class).putExtra("tel", NEW).putExtra("type", 2));
		type(message, R.id.code_input, "12345");
		assertFalse(message.submitButton.isEnabled());
		type(message, R.id.code_input, "123456");
		click(message, R.id.btn_next);
		await(() -> "验证码错误".equals(toast()));
		assertNull(nextStarted(message));

		// Started without an intent, the details screen needs both a nickname and a password of at
		// least six characters before its submit button is enabled.
		Activity_RigisterDetails details = start(Activity_RigisterDetails.class);
		type(details, R.id.password, "abc123");
		assertFalse(details.submitButton.isEnabled());
		type(details, R.id.nickname, "小新");
		type(details, R.id.password, "abc12");
		assertFalse(details.submitButton.isEnabled());
		type(details, R.id.password, "abc123");
		assertTrue(details.submitButton.isEnabled());
	}
}
