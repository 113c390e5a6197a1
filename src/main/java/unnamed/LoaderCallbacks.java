package unnamed;

import android.os.Bundle;

public interface LoaderCallbacks {

    LoaderResult createLoader(int id, Bundle loaderData);
    void onLoaderReset(LoaderResult loader);
    void onLoadFinished(LoaderResult loader, Object loaderData);
}
