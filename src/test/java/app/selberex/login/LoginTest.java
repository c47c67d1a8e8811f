/*
 * Checks the login screen end to end. A correct phone and password open the menu and are kept in
 * UserPrefs together with the user's nickname and head picture. The button stays disabled until
 * the phone has eleven digits and the password six characters, and a refused password leaves the
 * user logged out.
 */
package app.selberex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import marketplace.selberex.Activity_Menu;
import marketplace.selberex.R;
import marketplace.selberex.ScreenDriver;
import yzh.cd.selberex.app.UserPrefs;

public class LoginTest extends ScreenDriver {

	@Test
	public void phoneAndPasswordOpenMenuAndAreStored() {
		System.setProperty("http.proxyPort", "1"); // only https reaches the server
		Activity_Login login = start(Activity_Login.class);
		type(login, R.id.phone_num, PHONE);
		type(login, R.id.password, PWD);
		click(login, R.id.login_button);
		await(() -> app().user != null);
		assertEquals(Activity_Menu.class.getName(), nextStarted(login).getComponent().getClassName());
		assertEquals(PHONE, UserPrefs.getPhone(app()));
		assertEquals(PWD, UserPrefs.getPwd(app()));
		// The stored info joins the nickname and the head picture URL with a caret.
		assertEquals("小美^http://img.service.example/seed/head1.png", UserPrefs.getInfo(app()));
	}

	@Test
	public void buttonWaitsForElevenDigitsAndSixCharactersAndWrongPasswordShowsServerText() {
		UserPrefs.setPhone(app(), PHONE);
		Activity_Login login = start(Activity_Login.class);
		assertEquals(PHONE, text(login, R.id.phone_num));
		assertFalse(login.loginButton.isEnabled());
		type(login, R.id.password, "65432");
		assertFalse(login.loginButton.isEnabled());
		type(login, R.id.password, "654321");
		assertTrue(login.loginButton.isEnabled());
		type(login, R.id.phone_num, "1380013800");
		assertFalse(login.loginButton.isEnabled());
		// A twelfth digit is dropped, so the field still holds the eleven-digit phone.
		type(login, R.id.phone_num, PHONE + "9");
		assertEquals(PHONE, text(login, R.id.phone_num));
		assertTrue(login.loginButton.isEnabled());
		click(login, R.id.login_button);
		await(() -> "用户名或密码错误".equals(toast()));
		assertNull(app().user);
		assertNull(nextStarted(login));
		// After the refusal the button is enabled again for another try.
		assertTrue(login.loginButton.isEnabled());
	}
}
