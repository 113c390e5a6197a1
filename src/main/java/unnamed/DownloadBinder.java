/*
 * Binder carrying a DownloaderService reference, so a client bound to the service can reach that
 * object through getService.
 */
package unnamed;

import android.os.Binder;

import dk.pelvovia.cobralib.update.DownloaderService;

// Provides communication with the downloader service class
public class DownloadBinder extends Binder
{
    final DownloaderService service;

    public DownloadBinder(DownloaderService service)
    {
        this.service = service;
    }

    DownloaderService getService()
    {
        return this.service;
    }
}
