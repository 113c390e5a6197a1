/*
 * Download targets, each holding a path suffix that toString returns in place of the constant's
 * name.
 */
package unnamed;

public enum DownloadType
{
    APK("/apk"),
    CONFIG("/config"),
    DIST("/dist"),
    MAP("/map");

    private String pathSuffix;
    private DownloadType(String pathSuffix)
    {
        this.pathSuffix = pathSuffix;
    }

    @Override
    public String toString()
    {
        return pathSuffix;
    }
}
