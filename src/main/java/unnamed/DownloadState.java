/*
 * The lifecycle states that a Downloader reports through getState.
 */
package unnamed;

public enum DownloadState {
    Idle, Downloading, Done, Error
}
