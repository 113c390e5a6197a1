package unnamed;

/**
 * Callbacks through which UpdateManager reports each stage of an update for one download type.
 */
public interface UpdateListener {

    void onUpToDate(DownloadType type);

    void onUpdateReady(DownloadType type, String filePath);

    void onUpdateFailed(DownloadType type);

    void onDownloadStarted(DownloadType type);
}
