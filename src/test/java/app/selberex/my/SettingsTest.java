/*
 * Checks two settings entries. About shows the version line. Logout asks for confirmation, and on
 * confirm clears only the stored password, keeps the phone and opens the login screen.
 */
package app.selberex.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.selberex.login.Activity_Login;
import marketplace.selberex.R;
import marketplace.selberex.ScreenDriver;
import yzh.cd.selberex.app.UserPrefs;

public class SettingsTest extends ScreenDriver {

	@Test
	public void aboutShowsVersion() {
		Activity_Setting setting = start(Activity_Setting.class);
		click(setting, R.id.about);
		Activity_About about = start(Activity_About.class, nextStarted(setting));
		assertEquals("版本号：1.0", text(about, R.id.version_text));
	}

	@Test
	public void logoutClearsPasswordAndOpensLogin() {
		logIn();
		Activity_Setting setting = start(Activity_Setting.class);
		click(setting, R.id.logout);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Cancel only dismisses the dialog, and the stored password stays.
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(PWD, UserPrefs.getPwd(app()));
		click(setting, R.id.logout);
		dialog.findViewById(R.id.confirm).performClick();
		assertEquals(Activity_Login.class.getName(), nextStarted(setting).getComponent().getClassName());
		// The password becomes an empty string rather than absent, and the phone stays, so the
		// login screen can refill it.
		assertEquals("", UserPrefs.getPwd(app()));
		assertEquals(PHONE, UserPrefs.getPhone(app()));
		assertTrue(setting.isFinishing());
	}
}
