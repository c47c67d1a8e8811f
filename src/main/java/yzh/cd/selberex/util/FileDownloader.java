/*
 * Holds the settings for one download and starts it. Callers, usually a subclass, override
 * onDownloadSuccess, onDownloadFailed and onDownloadProgress, and may call showProgressDialog
 * first to choose dialog text and style. startDownload then either hands the instance to a new
 * DownloadTask, which reads url, fileName, downloadDir, progressMode and progressDialog from the
 * package-private fields and calls the hooks, or, when downloadDirect is set, runs
 * downloadDirectly on the calling thread, which writes straight to the file and calls no hook.
 */
package yzh.cd.selberex.util;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    private Context context;

    /**
     * Appended to the external storage root by FileUtils.getDownloadPath, so it needs leading and
     * trailing slashes.
     */
    String downloadDir = "/download/";
    /**
     * Empty means DownloadTask keeps the body in memory instead of writing a file.
     */
    String fileName = "";
    String url = "";
    /**
     * DownloadTask skips numeric progress updates while this stays the spinner style.
     */
    int progressMode = ProgressDialog.STYLE_SPINNER;

    private boolean downloadDirect = false;

    ProgressDialog progressDialog;

    public FileDownloader(Context context, String url, String fileName) {
        this.context = context;
        // Only surrounding whitespace is removed; a null url throws here.
        this.url = trimUrl(url);
        this.fileName = fileName;
    }

    private String trimUrl(String str) {
        return str.trim();
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public FileDownloader showProgressDialog(String title, String message, int mode) {

        // Each call replaces any earlier dialog with a new one.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Mode -1 is treated like STYLE_HORIZONTAL; only those two get the horizontal style, a
        // title and a non-cancelable dialog, other modes keep the default style and no title.
        progressMode = mode;

        // 进度条模式的进度对话框，可以显示实时的进度
        if (mode == -1 || mode == ProgressDialog.STYLE_HORIZONTAL) {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setProgress(0);
            progressDialog.setTitle(title);
            progressDialog.setCancelable(false);
        }

        // Returns this so the call can be chained before startDownload.
        return this;
    }

    /**
     * responseContent is the body in memory mode and "" in file mode; fileName receives the full
     * file path, or "" in memory mode.
     */
    protected void onDownloadSuccess(String responseContent, String fileName) {
    }

    protected void onDownloadFailed(String fileName) {
    }

    protected void onDownloadProgress(String currDownloaded, String totalSize) {
    }

    private void downloadDirectly() {

        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(this.url);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(10 * 1000);

            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            urlConnection.connect();

            // 进行文件流输出到本地文件
            String path = FileUtils.getDownloadPath(downloadDir, this.fileName);
            // Same path rule as DownloadTask: an existing file is deleted and recreated.
            FileUtils.deleteFile(path);
            File file = new File(path);
            FileOutputStream fos = new FileOutputStream(file);

            // 获取文件字节流
            InputStream is = urlConnection.getInputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                if (fos != null) {
                    fos.write(buffer, 0, len);
                }
            }
            if (fos != null)
                fos.close();

            is.close();
        } catch (IOException e) {
            // IO errors are logged and not rethrown.
            e.printStackTrace();
        }
        finally{
            if (urlConnection != null)
                urlConnection.disconnect();
        }

    }

    public void startDownload(boolean showDialog) {

        if (!downloadDirect) {

            // A dialog still showing from an earlier download is closed first.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (showDialog) {
                // Without an earlier showProgressDialog call, a default horizontal dialog is
                // created through mode -1.
                if (progressDialog == null)
                    showProgressDialog("下载文件", "正在下载文件,请稍等...", -1);
                progressDialog.show();
            }
            DownloadTask task = new DownloadTask(this);
            // The argument is ignored, since DownloadTask reads the URL from this object; a new
            // task is made each call because an AsyncTask runs only once.
            task.execute("");
        }
        else {
            downloadDirectly();
        }
    }
}
