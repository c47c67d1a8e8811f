/*
 * Checks the in-app update. The menu offers a newer version, and the download saves the stub
 * server's apk bytes under download/ in external storage. The installer opens only when that
 * archive carries the app's package name and signatures. download runs the whole flow up to the
 * finished progress dialog and returns the bytes served, so each test adds only what it expects
 * afterwards.
 */
package marketplace.selberex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UpdateTest extends ScreenDriver {
	private final File apk = new File(Environment.getExternalStorageDirectory(), "download/storeapp.apk");
	private Activity_Menu menu;

	private byte[] download() throws Exception {
		// 5000 bytes of one value give a known size for the progress dialog's maximum and final
		// progress.
		byte[] bytes = new byte[5000];
		Arrays.fill(bytes, (byte) 7);
		server.setApk(bytes);
		System.setProperty("http.proxyPort", "1"); // only https reaches the server
		logIn();
		menu = start(Activity_Menu.class);
		await(() -> menu.updateDialog != null && menu.updateDialog.isShowing());
		// The tvw_no control is what starts the download here; the progress dialog that follows is
		// taken as the latest one shown.
		menu.updateDialog.findViewById(R.id.tvw_no).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		await(() -> !progress.isShowing());
		assertEquals(5000, progress.getMax());
		// Max and progress both 5000 means the whole file was counted.
		assertEquals(5000, progress.getProgress());
		return bytes;
	}

	@Test
	public void newerVersionDownloadsTheApkAndAForeignArchiveOpensNothing() throws Exception {
		assertArrayEquals(download(), Files.readAllBytes(apk.toPath()));
		assertFalse(menu.updateDialog.isShowing());
		// No archive info is registered for the file, so nothing matches it to the app and no
		// installer starts.
		assertNull(nextStarted(menu));
	}

	@Test
	public void archiveWithTheAppsNameAndSignaturesOpensTheInstaller() throws Exception {
		// The same signature set goes on the installed app and on the archive, so the two match.
		Signature[] signatures = { new Signature("0a0b0c") };
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures = signatures;
		PackageInfo archive = new PackageInfo();
		archive.packageName = app().getPackageName();
		archive.signatures = signatures;
		shadowOf(app().getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
		download();
		Intent installer = nextStarted(menu);
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals(Uri.fromFile(apk), installer.getData());
		assertEquals("application/vnd.android.package-archive", installer.getType());
	}
}
