/*
 * Map display styles, each naming the style file that NavMapEngine.setMapStyle loads; NIGHT also
 * switches pictograms to dark colours.
 */
package unnamed;

public enum MapStyle {
    STANDARD("STANDARD.sty"),
    OSM("OSN.sty"),
    LIGHT("LIGHT.sty"),
    DARK("DARK.sty"),
    NIGHT("NIGHT.sty");

    public final String fileName;

    MapStyle(String fileName) {
        this.fileName = fileName;
    }
}
