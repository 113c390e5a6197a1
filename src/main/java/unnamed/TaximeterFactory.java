/*
 * Creates one process-wide Taximeter, picked by the data source in AppConfig, and caches it in a
 * static field. Later calls return the cached object whatever context they pass. reset clears the
 * cache, so the next call picks again from the current configuration.
 */
package unnamed;

import android.content.Context;

public class TaximeterFactory {
	
	private static final String TAG = TaximeterFactory.class.getSimpleName();

	private static Taximeter instance = null;

	public static Taximeter getTaximeter(Context context) {
        if (TaximeterFactory.instance == null) {
            // With a null context nothing is created, so a first call without a context falls
            // through to the exception below.
            if (context != null) {
                switch(AppConfig.getInstance().getDataSource()) {
                    case ALLCOM:
                        FLog.info(TAG, "Using Allcom taximeter");
                        TaximeterFactory.instance = AllcomTaximeter.getInstance();
                        // Only two of the four sources receive the context; the others are used as
                        // returned by getInstance.
                        AllcomTaximeter.getInstance().setContext(context);
                        break;
                    case SIMULATOR:
                        FLog.info(TAG, "Using simulator taximeter");
                        TaximeterFactory.instance = SimulatorTaximeter.getInstance();
                        break;
                    case TM3:
                        FLog.info(TAG, "Using TM3 taximeter");
                        TaximeterFactory.instance = Tm3Taximeter.getInstance();
                        break;
                    case EXTERNAL:
                        FLog.info(TAG, "Using External taximeter");
                        TaximeterFactory.instance = ExternalTaximeter.getInstance();
                        ExternalTaximeter.getInstance().setContext(context);
                        break;
                }
            }

            // Also reached when the data source matches none of the cases, so callers get an
            // exception, not null.
            if (TaximeterFactory.instance == null) {
                throw new RuntimeException("Failed to create Taximeter (type: " + AppConfig.getInstance().getDataSource().toString() + ")");
            }
		}

		return TaximeterFactory.instance;
	}

    /**
     * Only the cached reference is cleared; the next getTaximeter call needs a non-null context
     * again.
     */
    public static void reset() {
        FLog.info(TAG, "resetting taximeter");
        instance = null;
    }

}
