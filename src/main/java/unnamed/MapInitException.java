package unnamed;

// Thrown when the native map engine could not be set up.
class MapInitException extends Exception {
    /**
     * Engine whose initialization failed. The reason is kept in the engine's static init error.
     */
    final NavMapEngine map;

    MapInitException(NavMapEngine map) {
        this.map = map;
    }
}
