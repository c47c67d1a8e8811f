/*
 * Runs an HTTP GET for the owning FileDownloader on a background thread and reports back through
 * the owner's hooks on the UI thread. If the owner's fileName is non-empty, the body is streamed
 * to a file under the download directory and progress is published per chunk. Otherwise the body
 * is buffered in memory up to a size cap and returned as a string. onPostExecute dismisses the
 * owner's dialog and calls onDownloadSuccess, or onDownloadFailed when doInBackground returned
 * null. Everything it reads, including url, fileName and the dialog, lives in package-private
 * fields of the owner.
 */
package yzh.cd.selberex.util;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask extends AsyncTask<String, String, String> {

    /**
     * Applies to the in-memory mode only: 2 * 1024 * 1024 = 2,097,152 bytes.
     */
    private int maxCacheSize = 2 * 1024 * 1024;

    final FileDownloader owner;

    DownloadTask(FileDownloader owner){
        this.owner = owner;
    }

    /**
     * 处理耗时操作（此方法在子线程中完成）
     */
    @Override
    protected String doInBackground(String... strings) {

        // Declared outside the try so the finally block can disconnect it on every path.
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(owner.url);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(10 * 1000);

            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            // Asks for an uncompressed body so the reported content length counts the same bytes
            // the loop reads, keeping progress figures consistent.
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            urlConnection.connect();

            // getContentLength gives -1 when the server sends no length; that becomes 0, so
            // progress totals read "0".
            int totalSize = urlConnection.getContentLength() != -1 ? urlConnection.getContentLength() : 0;
            int downloaded = 0;

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            FileOutputStream fos = null;
            // An empty fileName selects in-memory mode; in file mode any existing file at the
            // target path is deleted before a fresh one is opened.
            if (!owner.fileName.equals("")) {
                String path = FileUtils.getDownloadPath(owner.downloadDir, owner.fileName);
                FileUtils.deleteFile(path);
                File file = new File(path);
                fos = new FileOutputStream(file);
            }
            InputStream is = urlConnection.getInputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                downloaded += len;
                if (owner.fileName.equals("")) {
                    // The test runs after the chunk is counted, so with full 1024-byte reads
                    // chunks 1 to 2047 are kept (2,096,128 bytes), while the 2048th, which brings
                    // the total to 2,097,152, and every later chunk are read but dropped.
                    if (downloaded < maxCacheSize)
                        baos.write(buffer, 0, len);
                }
                if (fos != null) {
                    // Progress goes out only in file mode, as strings that onProgressUpdate parses
                    // back to integers.
                    publishProgress(String.valueOf(downloaded), String.valueOf(totalSize));
                    fos.write(buffer, 0, len);
                }
            }
            // File mode returns "" rather than null, so onPostExecute reports it as a success.
            String responseContent = "";
            // The buffered bytes are decoded with the platform default charset.
            if (owner.fileName.equals(""))
                responseContent = baos.toString();
            baos.close();
            if (fos != null)
                fos.close();

            is.close();

            return responseContent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally{
            if (urlConnection != null)
                urlConnection.disconnect();
        }

        // Reached only after an IOException; null tells onPostExecute to report failure.
        return null;
    }

    /**
     * 接收到子线程发送的数据，并且根据要求对UI进行相应的操作
     *
     * @param s 为doInBackground方法返回的数据
     */
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Runs on the UI thread, so the dialog can be dismissed directly.
        if (owner.progressDialog != null)
            owner.progressDialog.dismiss();

        // Built the same way as in doInBackground; getDownloadPath also creates the directory if
        // missing. In memory mode the hooks receive "".
        String filePath = "";
        if (!owner.fileName.equals("")) {
            filePath = FileUtils.getDownloadPath(owner.downloadDir, owner.fileName);
        }

        if (s == null) {
            owner.onDownloadFailed(filePath);
            return;
        }
        owner.onDownloadSuccess(s, filePath);
    }

    /**
     * 在publishProgress()方法调用后，此方法会被调用，
     * 最后更新进度条和一些其他操作，（在主线程中完成）
     *
     * @param progress
     */
    @Override
    protected void onProgressUpdate(String... progress) {
        // 进行一些UI操作 记得回调

        owner.onDownloadProgress(progress[0], progress[1]);
        // Spinner dialogs show no numeric progress, so only other modes get the counts; with an
        // unknown length the max becomes 0.
        if (owner.progressDialog != null && owner.progressMode != ProgressDialog.STYLE_SPINNER) {
            owner.progressDialog.setProgress(Integer.valueOf(progress[0]));
            owner.progressDialog.setMax(Integer.valueOf(progress[1]));
        }
    }
}
