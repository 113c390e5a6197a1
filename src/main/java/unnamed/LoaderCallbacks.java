/*
 * Callback contract for creating a Loader from an id and Bundle, reacting to its finished result,
 * and handling its reset.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.content.Loader;

public interface LoaderCallbacks {

    Loader createLoader(int id, Bundle loaderData);
    void onLoaderReset(Loader loader);
    void onLoadFinished(Loader loader, Object loaderData);
}
