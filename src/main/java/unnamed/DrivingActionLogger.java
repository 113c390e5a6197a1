/*
 * Callback handed to the native iterator that writes one info log line under NavMapEngine's tag
 * for each driving action it reports.
 */
package unnamed;

/**
 * Logs each driving action of the route as the native iterator reports it. A null name is logged
 * as empty.
 */
class DrivingActionLogger implements DrivingActionIteratorCallback {
    final NavMapEngine engine;

    DrivingActionLogger(NavMapEngine engine) {
        this.engine = engine;
    }

    @Override
    public int SatnavDrivingActionIteratorCallback(int distTo, int distAfter, int distTotal, int descrNo, String name, int exitNo) {
        FLog.info(NavMapEngine.TAG, "SatnavDrivingActionIteratorCallback dist_to: " + distTo +
                ", dist_after: " + distAfter + ", dist_total: " + distTotal + ", name: "
                + (name != null ? name : "") + ", exit_no: " +
                exitNo);
        // Returns 1 for every action; the native caller reads this value, and its meaning is set
        // there.
        return 1;
    }
}
