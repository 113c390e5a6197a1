/*
 * Background task that fetches a URL over HttpURLConnection into a file, streaming it in 4 KB
 * chunks. execute takes two strings: params[0] is the URL and params[1] is the full destination
 * path. Each chunk publishes its byte count and the Content-Length. On the UI thread those values
 * are summed into downloadedBytes, which getDownloadedBytes and getContentLength read under the
 * object lock. I/O errors are printed, and the result passed to onPostExecute is always an empty
 * string.
 */
package unnamed;

import android.os.AsyncTask;

import dk.pelvovia.cobralib.update.DownloaderService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask extends AsyncTask<String, Integer, String> {

    private int totalLength = 0;
    private int downloadedBytes = 0;

    private void downloadFile(String fileURL, String saveDir) throws IOException {
        // Resets the process-wide default HTTPS socket factory before connecting.
        TrustAllCertificates.usePlatformTrust();
        URL url = new URL(fileURL);
        HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
        // getResponseCode sends the request. Any status other than 200 skips the download and is
        // only logged.
        int responseCode = httpConn.getResponseCode();

        // always check HTTP response code first
        if (responseCode == HttpURLConnection.HTTP_OK) {
            String fileName = "";
            String disposition = httpConn.getHeaderField("Content-Disposition");
            String contentType = httpConn.getContentType();
            int contentLength = httpConn.getContentLength();

            // Publishes the total size with zero bytes, so getContentLength is known before the
            // first chunk arrives. The value is -1 when the server sends no Content-Length.
            publishProgress(0, contentLength);

            // The name comes from Content-Disposition when that header is present. Otherwise it is
            // the text after the last slash of the URL, so a URL ending in /files/app.apk gives
            // app.apk. The name is only logged.
            if (disposition != null) {
                // extracts file name from header field
                int index = disposition.indexOf("filename=");
                // The substring skips the 9 characters of filename= plus the opening quote, and
                // drops the last character. For attachment; filename="a.apk" this yields a.apk.
                // When filename= sits at index 0 or is absent, the name stays empty.
                if (index > 0) {
                    fileName = disposition.substring(index + 10,
                            disposition.length() - 1);
                }
            } else {
                // extracts file name from URL
                fileName = fileURL.substring(fileURL.lastIndexOf("/") + 1,
                        fileURL.length());
            }

            FLog.info(DownloaderService.getTag(), "Content-Type = " + contentType);
            FLog.info(DownloaderService.getTag(), "Content-Disposition = " + disposition);
            FLog.info(DownloaderService.getTag(), "Content-Length = " + contentLength);
            FLog.info(DownloaderService.getTag(), "fileName = " + fileName);

            // opens input stream from the HTTP connection
            InputStream inputStream = httpConn.getInputStream();
            // saveDir is used as the complete output file path; the parsed fileName is never
            // appended to it.
            String saveFilePath = saveDir;

            // opens an output stream to save into file
            FileOutputStream outputStream = new FileOutputStream(saveFilePath);

            int bytesRead = -1;
            byte[] buffer = new byte[4096]; // 4kb buffer
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
                // Publishes the size of this chunk, not a running total; updateProgress does the
                // summing.
                publishProgress(bytesRead, contentLength);
            }

            outputStream.close();
            inputStream.close();

            FLog.info(DownloaderService.getTag(), "File downloaded");
        } else {
            FLog.info(DownloaderService.getTag(), "No file to download. Server replied HTTP code: " + responseCode);
        }
        httpConn.disconnect();

    }

    public synchronized int getDownloadedBytes() {
        return downloadedBytes;
    }

    protected String download(String... params) {

        try {
            // IOExceptions are printed and swallowed here, so onPostExecute runs with an empty
            // result whether or not the file was written.
            downloadFile(params[0], params[1]);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    protected void onDownloadFinished(String result) {
        // This calls AsyncTask's own onPostExecute, not this class's override, so it does not loop
        // back into onDownloadFinished.
        super.onPostExecute(result);
    }

    protected synchronized void updateProgress(Integer... values) {
        // Runs on the UI thread through onProgressUpdate, and each call adds one chunk. Chunks of
        // 4096 and 1000 bytes leave downloadedBytes at 5096.
        downloadedBytes += values[0];
        totalLength = values[1];
    }

    public synchronized int getContentLength() {
        return totalLength;
    }

    @Override
    protected String doInBackground(String... urls) {
        return download(urls);
    }

    protected void onPostExecute(String result) {
        onDownloadFinished(result);
    }

    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }
}
