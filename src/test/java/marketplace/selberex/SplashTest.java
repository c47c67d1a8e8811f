/*
 * Checks what the launcher screen opens after its 2000 ms delay. It opens the login screen when no
 * credentials are stored or the stored ones are refused. After a successful login it opens the
 * menu, and it opens the menu also when the server cannot be reached. Each case stores its phone
 * and password before the splash starts.
 */
package marketplace.selberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import app.selberex.login.Activity_Login;
import yzh.cd.selberex.app.UserPrefs;

public class SplashTest extends ScreenDriver {

	@Test
	public void withoutStoredCredentialsOpensLogin() {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity splash = start(MainActivity.class, launch);
		assertTrue(texts(splash.getWindow().getDecorView()).contains(splash.getString(R.string.app_name)));
		// Runs the app clock 2000 ms so the splash's delayed step runs.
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

	@Test
	public void refusedCredentialsOpenLoginWithPasswordCleared() {
		UserPrefs.setPhone(app(), PHONE);
		// A password the stub server refuses for the seeded phone.
		UserPrefs.setPwd(app(), "654321");
		MainActivity splash = start(MainActivity.class);
		later(2000);
		await(() -> "用户名或密码错误".equals(toast()));
		assertEquals(Activity_Login.class.getName(), nextStarted(splash).getComponent().getClassName());
		// The refused password is wiped, but the phone is kept.
		assertEquals("", UserPrefs.getPwd(app()));
		assertEquals(PHONE, UserPrefs.getPhone(app()));
	}

	@Test
	public void unreachableServerStillOpensMenu() {
		UserPrefs.setPhone(app(), PHONE);
		UserPrefs.setPwd(app(), PWD);
		// With the server stopped the login request fails, and the splash still goes on to the
		// menu after a server-error toast.
		server.stop();
		MainActivity splash = start(MainActivity.class);
		later(2000);
		await(() -> splash.isFinishing());
		assertEquals(splash.getString(R.string.server_error), toast());
		assertEquals(Activity_Menu.class.getName(), nextStarted(splash).getComponent().getClassName());
	}
}
