/*
 * Covers the security screens: changing the phone number after a password check and an SMS code,
 * changing the password with the old one, and resetting it with an SMS code. Each flow is followed
 * screen by screen from the intents each one starts. Each ends with the server record, the
 * logged-in user, UserPrefs and a toast all reflecting the change, while the screens in the chain
 * finish.
 */
package app.selberex.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import app.selberex.login.Activity_Message;
import marketplace.selberex.R;
import marketplace.selberex.ScreenDriver;
import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.selberex.util.Md5Utils;

public class SafetyTest extends ScreenDriver {
	private static final String NEW = "13700000001";

	@Test
	public void changePhoneChecksPasswordThenCodeAndSavesIt() {
		logIn();
		Activity_Safe safe = start(Activity_Safe.class);
		assertEquals(PHONE, text(safe, R.id.account_name));
		click(safe, R.id.edit);
		// The popup's cancel_text view leads on to the password dialog, whose confirm view stays
		// disabled until a password is typed.
		safe.popupWindow.getContentView().findViewById(R.id.cancel_text).performClick();
		assertTrue(safe.dialog.isShowing());
		assertFalse(safe.dialogConfirmView.isEnabled());
		safe.pwdInput.setText("654321");
		safe.dialogConfirmView.performClick();
		// A wrong password keeps the dialog open with the pwd_error tip and starts nothing.
		assertEquals(safe.getString(R.string.pwd_error), ((TextView) safe.dialog.findViewById(R.id.dialog_tip)).getText().toString());
		assertNull(nextStarted(safe));
		safe.pwdInput.setText(PWD);
		safe.dialogConfirmView.performClick();
		Activity_Safe_Tel tel = start(Activity_Safe_Tel.class, nextStarted(safe));
		type(tel, R.id.phone, "1390013900");
		assertFalse(tel.sendCodeButton.isEnabled());
		type(tel, R.id.phone, "13900139000");
		click(tel, R.id.send_code);
		// 13900139000 is already registered, so no code screen follows.
		await(() -> tel.getString(R.string.tel_registed).equals(toast()));
		assertNull(nextStarted(tel));
		type(tel, R.id.phone, NEW);
		click(tel, R.id.send_code);
		await(() -> shadowOf(tel).peekNextStartedActivity() != null);
		Intent next = nextStarted(tel);
		// Type 1 marks the phone change for the message screen; registration passes 2 and the
		// password reset passes 3.
		assertEquals(1, next.getIntExtra("type", 0));
		Activity_Message msg = start(Activity_Message.class, next);
		assertFalse(msg.findViewById(R.id.btn_next).isEnabled());
		// Picks a code that surely differs from the issued one: 111111 if the server issued
		// 000000, otherwise 000000.
		type(msg, R.id.code_input, "000000".equals(server.codeFor(NEW)) ? "111111" : "000000");
		click(msg, R.id.btn_next);
		await(() -> "验证码错误".equals(toast()));
		type(msg, R.id.code_input, server.codeFor(NEW));
		click(msg, R.id.btn_next);
		await(() -> server.user(NEW) != null && msg.isFinishing());
		// The account moves: a record under the new number exists and the old one is gone.
		assertNull(server.user(PHONE));
		assertEquals(NEW, app().user.getUsername());
		assertEquals(NEW, UserPrefs.getPhone(app()));
		assertEquals(app().getString(R.string.changeSuccess), toast());
		assertTrue(tel.isFinishing());
	}

	@Test
	public void changePasswordWithTheOldOne() {
		logIn();
		Activity_Land land = start(Activity_Land.class);
		click(land, R.id.set_phone);
		// A wrong old password starts nothing.
		land.pwdInput.setText("000000");
		land.dialogConfirmView.performClick();
		assertNull(nextStarted(land));
		land.pwdInput.setText(PWD);
		land.dialogConfirmView.performClick();
		Activity_SetNewLandPwd set = start(Activity_SetNewLandPwd.class, nextStarted(land));
		type(set, R.id.new_pwd, "abcdef");
		type(set, R.id.confirm_new_pwd, "abcde");
		// Submission needs both fields to be equal.
		assertFalse(set.findViewById(R.id.submit).isEnabled());
		type(set, R.id.confirm_new_pwd, "abcdef");
		assertTrue(set.findViewById(R.id.submit).isEnabled());
		click(set, R.id.submit);
		await(() -> Md5Utils.md5("abcdef").equals(server.user(PHONE).get("password")));
		await(() -> set.isFinishing());
		// Saving finishes the password screen and the Land screen behind it.
		assertTrue(land.isFinishing());
		assertEquals("abcdef", UserPrefs.getPwd(app()));
		assertEquals("abcdef", app().user.getPwd());
		assertEquals(app().getString(R.string.password_changed), toast());
	}

	@Test
	public void resetPasswordBySmsCode() {
		shadowOf(app()).grantPermissions(Manifest.permission.READ_SMS); // no permission screen before the next one
		logIn();
		Activity_Land land = start(Activity_Land.class);
		click(land, R.id.set_email);
		await(() -> shadowOf(land).peekNextStartedActivity() != null);
		Intent next = nextStarted(land);
		assertEquals(3, next.getIntExtra("type", 0));
		Activity_Message msg = start(Activity_Message.class, next);
		type(msg, R.id.code_input, server.codeFor(PHONE));
		click(msg, R.id.btn_next);
		await(() -> shadowOf(msg).peekNextStartedActivity() != null);
		Activity_SetNewLandPwd set = start(Activity_SetNewLandPwd.class, nextStarted(msg));
		type(set, R.id.new_pwd, "qwerty");
		type(set, R.id.confirm_new_pwd, "qwerty");
		click(set, R.id.submit);
		await(() -> Md5Utils.md5("qwerty").equals(server.user(PHONE).get("password")) && set.isFinishing());
		// Finishing the reset closes the whole chain back past the Land screen.
		assertTrue(msg.isFinishing() && land.isFinishing());
		assertEquals("qwerty", UserPrefs.getPwd(app()));
		assertEquals(app().getString(R.string.password_changed), toast());
	}
}
