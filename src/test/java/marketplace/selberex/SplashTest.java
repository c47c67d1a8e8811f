package marketplace.selberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;

import app.selberex.login.Activity_Login;
import yzh.cd.selberex.app.UserPrefs;

public class SplashTest extends ScreenDriver {

	@Test
	public void withoutStoredCredentialsOpensLogin() {
		MainActivity splash = start(MainActivity.class);
		assertNotNull(splash.findViewById(android.R.id.content));
		later(2000);
		Intent next = nextStarted(splash);
		assertEquals(Activity_Login.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void storedCredentialsLogInAndOpenMenu() {
		UserPrefs.setPhone(app(), PHONE);
		UserPrefs.setPwd(app(), PWD);
		MainActivity splash = start(MainActivity.class);
		later(2000);
		await(() -> app().user != null);
		assertEquals(PHONE, app().user.getUsername());
		assertEquals(Activity_Menu.class.getName(), nextStarted(splash).getComponent().getClassName());
	}
}
