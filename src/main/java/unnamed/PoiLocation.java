/*
 * An immutable pair of engine node id and display name, read through package-private fields.
 */
package unnamed;

/**
 * The street (or POI name) of a search result with the engine's node id of it.
 */
public class PoiLocation {
    final long nodeId;
    final String name;

    public PoiLocation(long nodeId, String name) {
        this.nodeId = nodeId;
        this.name = name;
    }
}
