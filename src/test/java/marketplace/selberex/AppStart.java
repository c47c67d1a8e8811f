package marketplace.selberex;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import yzh.cd.selberex.app.UserPrefs;

/**
 * The README's start: the stubs/ server, then the app from its manifest (Application, launcher activity), printing each
 * screen it shows. -Dstored=true stores the seeded user's credentials first, so the splash logs in.
 */
public class AppStart extends ScreenDriver {

	@Test
	public void start() throws Exception {
		if (Boolean.getBoolean("stored")) {
			UserPrefs.setPhone(app(), PHONE);
			UserPrefs.setPwd(app(), PWD);
		}
		Activity splash = show(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
		later(2000);
		await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		show(nextStarted(splash));
	}

	private Activity show(Intent intent) throws Exception {
		assertNotNull(intent);
		Activity activity = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		for (int i = 0; i < 100; i++) {
			later(20);
			Thread.sleep(20);
		}
		System.out.println("[" + activity.getClass().getSimpleName() + "] " + texts(activity.getWindow().getDecorView()));
		return activity;
	}
}
