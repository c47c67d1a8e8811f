/*
 * Hands a downloaded APK, found through FileUtils.getDownloadPath, to the system package installer
 * with an ACTION_VIEW intent.
 */
package yzh.cd.selberex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 安装下载好的APK：交给系统的安装程序
 */
public class ApkInstaller {

    public static void installApk(Context context, String downloadDir, String fileName){
        File file = new File(FileUtils.getDownloadPath(downloadDir, fileName));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // Needed when the context is not an Activity, since starting from such a context without
        // it throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
