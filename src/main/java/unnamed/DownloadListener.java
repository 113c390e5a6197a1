package unnamed;

//
// Defines the behavior of a download event handler (callback)
//
public interface DownloadListener
{
    // Invoked when a download has finished
    public void onDownloadFinished(DownloadType type, String filepath);
}
