/*
 * The contract for downloading a URL to a file path, with queries for byte progress and state.
 */
package unnamed;

public interface Downloader {

    void download(String url, String destPath) throws DownloadException;

    int getContentLength();

    int getDownloadedBytes();

    DownloadState getState();

}
