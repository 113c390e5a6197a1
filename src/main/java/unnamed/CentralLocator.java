/*
 * Lazily creates one shared CentralClient and hands it out on later calls until reset clears it.
 * Creation needs a non-null Context and the COBRA dispatch system. The client comes by reflection
 * from a static getCentral method of a class loaded by name, and it is then given the context.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class CentralLocator {

    private final static String TAG = CentralLocator.class.getSimpleName();
    /**
     * Shared by all callers; it is null until the first successful getCentral with a context, and
     * null again after reset.
     */
    private static CentralClient central = null;

    public static CentralClient getCentral(final Context context) {

        // With a null context, or once a client exists, the current value is returned as is, and
        // that value may be null.
        if (central == null && context != null) {
            if(AppConfig.getInstance().getDispatchSystem() == DispatchSystem.COBRA) {
                try
                {
                    // load the CentralCobra class by reflection
                    final Class<?> c = Class.forName("dk.pelvovia.cobra.central.CentralCobra");
                    if(c != null) {
                        final Method m = c.getMethod("getCentral");
                        // getCentral is static, so the receiver passed to invoke is ignored.
                        central = (CentralClient)m.invoke(c);
                        FLog.info(TAG, "using Cobra central: " + central.hashCode());
                    }
                }
                catch(final ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e)
                {
                    e.printStackTrace();
                }
                // Any reflection failure is printed above and then surfaces as this
                // RuntimeException.
                if(central == null) {
                    throw new RuntimeException("Failed to create Cobra central by reflection");
                }
            } else {
                throw new RuntimeException("Unknown central type");
            }

            // setContext runs only on creation, so later calls with a different context do not
            // update the client.
            if(central != null) {
                central.setContext(context);
            }
        }
        return central;
    }

    public static void reset() {

        FLog.info(TAG, "resetting central");
        // The next getCentral with a non-null context builds a fresh client.
        central = null;
    }
}
