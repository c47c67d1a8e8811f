/*
 * Downloads the update APK through FileDownloader. It starts the install only when the downloaded
 * archive has the running app's package name and signatures identical to those of the installed
 * package.
 */
package marketplace.selberex;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;

import yzh.cd.selberex.util.ApkInstaller;
import yzh.cd.selberex.util.FileDownloader;

class ApkDownloadTask extends FileDownloader {
	final Activity_Menu curActivity;

	ApkDownloadTask(Activity_Menu activity, Context context, String url,
			String fileName) {
		super(context, url, fileName);
		curActivity = activity;
	}

	@Override
	protected void onDownloadSuccess(String url, String filepath) {
		super.onDownloadSuccess(url, filepath);
		// A mismatch returns quietly and nothing is installed.
		if (!hasMatchingSignature(filepath)) {
			return;
		}
		// The file name must match the one passed in Activity_Menu.downloadApk.
		ApkInstaller.installApk(curActivity.context, getDownloadDir(),
				"storeapp.apk");
	}

	private boolean hasMatchingSignature(String apkPath) {
		PackageManager pm = curActivity.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkPath,
				PackageManager.GET_SIGNATURES);
		// getPackageArchiveInfo yields null when the file cannot be parsed as a package.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !curActivity.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(
					curActivity.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the arrays element by element, so both the count and the
			// order of signatures must match.
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
