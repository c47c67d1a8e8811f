/*
 * Robolectric tests for password recovery: phone entry, SMS code, a new password, and then logging
 * in with it. Each next screen is started by hand from the intent the previous one fired, and the
 * server helper supplies the code and the stored user to check against.
 */
package app.selberex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import app.selberex.my.Activity_SetNewLandPwd;
import marketplace.selberex.Activity_Menu;
import marketplace.selberex.R;
import marketplace.selberex.ScreenDriver;
import yzh.cd.selberex.util.Md5Utils;

public class ForgotPasswordTest extends ScreenDriver {

	/**
	 * Waits for an asynchronous start before taking the intent, because nextStarted alone may find
	 * nothing yet.
	 */
	private Intent awaitStarted(Activity activity) {
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return nextStarted(activity);
	}

	@Test
	public void phoneCodeAndNewPasswordChangeItAndLoginWorks() throws Exception {
		// READ_SMS is granted up front so the SMS code screen runs without a permission request.
		shadowOf(app()).grantPermissions(Manifest.permission.READ_SMS);
		Activity_Login login = start(Activity_Login.class);
		click(login, R.id.forget_password);
		Activity_Login_Forget forget = start(Activity_Login_Forget.class, nextStarted(login));
		type(forget, R.id.forget_phone_number_input, PHONE);
		click(forget, R.id.submit_button);
		Activity_Message message = start(Activity_Message.class, awaitStarted(forget));
		type(message, R.id.code_input, server.codeFor(PHONE));
		click(message, R.id.btn_next);
		Intent next = awaitStarted(message);
		assertEquals(0, next.getIntExtra("type", -1));
		Activity_SetNewLandPwd reset = start(Activity_SetNewLandPwd.class, next);
		type(reset, R.id.new_pwd, "abcdef");
		// abcde against abcdef: a differing confirmation keeps submit disabled until the two
		// match.
		type(reset, R.id.confirm_new_pwd, "abcde");
		assertFalse(reset.findViewById(R.id.submit).isEnabled());
		type(reset, R.id.confirm_new_pwd, "abcdef");
		click(reset, R.id.submit);
		// The server stores the MD5 of the password, so the check compares against Md5Utils.md5
		// rather than the plain text.
		await(() -> Md5Utils.md5("abcdef").equals(server.user(PHONE).get("password")) && "密码修改成功".equals(toast()));
		// Lets the finish calls run before checking that all three recovery screens closed.
		later(10);
		assertTrue(forget.isFinishing() && message.isFinishing() && reset.isFinishing());
		// The code screen's countdown thread must stop once the screen is left; joining for up to
		// 3 s gives it time to exit.
		Thread countdown = ReflectionHelpers.getField(message, "countdownThread");
		leave(message);
		countdown.join(3000);
		assertFalse(countdown.isAlive());

		// Logging in with the new password should reach the main menu.
		login = start(Activity_Login.class);
		type(login, R.id.phone_num, PHONE);
		type(login, R.id.password, "abcdef");
		click(login, R.id.login_button);
		assertEquals(Activity_Menu.class.getName(), awaitStarted(login).getComponent().getClassName());
	}

	@Test
	public void shortOrUnknownPhoneIsRefused() {
		Activity_Login_Forget forget = start(Activity_Login_Forget.class);
		// Ten digits keep submit disabled, while eleven enable it.
		type(forget, R.id.forget_phone_number_input, "1370000000");
		assertFalse(forget.submitButton.isEnabled());
		type(forget, R.id.forget_phone_number_input, "13700000001");
		click(forget, R.id.submit_button);
		await(() -> "该手机号未注册".equals(toast()));
		assertNull(nextStarted(forget));
		// No code is issued for an unregistered number.
		assertNull(server.codeFor("13700000001"));
		click(forget, R.id.submit_button);
		// Feeding non-JSON text to the callback takes the error path: the loading dialog closes
		// and a network-error toast is shown.
		new ForgetCallback(forget).onSuccess("<html>");
		assertFalse(forget.loadingDialog.isShowing());
		assertEquals("网络异常，请稍后重试", toast());
	}
}
