package marketplace.selberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.selberex.login.Activity_Login;
import stubserver.ApiServer;
import yzh.cd.businesscomment.util.ApiEndpoints;
import yzh.cd.selberex.app.MyApplication;
import yzh.cd.selberex.app.UserPrefs;
import yzh.cd.selberex.util.LoginListener;
import yzh.cd.selberex.util.LoginRequester;
import yzh.cd.selberex.util.Md5Utils;

/**
 * Drives the app's own screens under Robolectric against the stubs/ server, which the JVM's proxy setting points the
 * app's URLs at. Seeded user: 13800138000 / 123456.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenDriver {
	protected static final String PHONE = "13800138000";
	protected static final String PWD = "123456";
	protected ApiServer server;
	private final List<ActivityController<?>> started = new ArrayList<>();

	@Before
	public void startServer() throws Exception {
		server = ApiServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.httpsPort()));
		System.setProperty("javax.net.ssl.trustStore", ApiServer.KEYSTORE.toString());
		System.setProperty("javax.net.ssl.trustStorePassword", ApiServer.STOREPASS);
	}

	/** Destroys every started activity, finished or not (Activity_Menu's poll thread ends there). */
	@After
	public void stopServer() {
		started.forEach(ActivityController::close);
		server.stop();
	}

	protected MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	/** Idles the main looper until the condition holds (xUtils posts its replies there from its own threads). */
	protected void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("condition not reached");
	}

	/** Lets the app's clock run on, e.g. past a delayed message or between two clicks. */
	protected void later(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	protected <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		started.add(controller);
		return controller.setup().get();
	}

	/** Closes a started screen as Android does when the user leaves it: paused, stopped, destroyed. */
	protected void leave(Activity activity) {
		started.removeIf(c -> c.get() == activity && c.pause().stop().destroy() != null);
	}

	/** Logs the seeded user in as the app does when a screen finds no user. */
	protected void logIn() {
		UserPrefs.setPhone(app(), PHONE);
		UserPrefs.setPwd(app(), PWD);
		LoginRequester.requestLogin(app(), false, new LoginListener() {
			@Override
			public void onLoginSuccess() {
			}

			@Override
			public void onLoginFailure() {
			}
		});
		await(() -> app().user != null);
	}

	/** Logs the seeded user in anew through the server, as another client would, so the app's session id goes stale. */
	protected void loginElsewhere() throws IOException {
		URLConnection c = new URL(ApiEndpoints.loginUrl).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("username=" + PHONE + "&password=" + Md5Utils.md5(PWD)).getBytes());
		c.getInputStream().close();
	}

	/** The shown session-lost dialogs over this activity (not those of other screens). */
	protected static List<Dialog> sessionLost(Activity owner) {
		List<Dialog> dialogs = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == owner
					&& texts(d.getWindow().getDecorView()).contains(ApiServer.SESSION_LOST))
				dialogs.add(d);
		return dialogs;
	}

	/** Confirms the owner's latest session-lost dialog, which opens the login screen with the stored password cleared. */
	protected void confirmSessionLost(Activity owner) {
		await(() -> !sessionLost(owner).isEmpty());
		List<Dialog> dialogs = sessionLost(owner);
		dialogs.get(dialogs.size() - 1).findViewById(R.id.confirmView).performClick();
		assertEquals(Activity_Login.class.getName(), nextStarted(owner).getComponent().getClassName());
		assertEquals("", UserPrefs.getPwd(app()));
	}

	protected Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** xUtils drops a click that comes within 300 ms (real time) of the one before. */
	protected void click(Activity activity, int id) {
		try {
			Thread.sleep(310);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of the latest toast: the app's toasts are custom views. */
	protected String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : texts(toast.getView());
	}

	/** The visible texts of a view tree, joined by " | ". */
	protected static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view == null || view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}
}
