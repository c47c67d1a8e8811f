/*
 * Builds download paths under external storage, creating the directory on the way, and deletes
 * files if present.
 */
package yzh.cd.selberex.util;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    public static String getDownloadPath(String downloadDir, String fileName){

        String externalPath = Environment.getExternalStorageDirectory().toString();
        // Example: root "/storage/emulated/0", dir "/download/", file "a.apk" creates
        // "/storage/emulated/0/download/" and returns "/storage/emulated/0/download/a.apk"; no
        // separator is inserted.
        if(downloadDir.indexOf(externalPath) != 0)
            externalPath += downloadDir;

        File file = new File(externalPath);
        if(!file.exists())
            file.mkdirs();

        externalPath += fileName;
        return externalPath;
    }

    /**
     * A missing file is ignored.
     */
    public static void deleteFile(String filePath){
        File file = new File(filePath);
        if(file.exists()){
            file.delete();
        }
    }
}
