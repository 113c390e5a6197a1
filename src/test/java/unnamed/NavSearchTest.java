package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Address search without a map engine finds nothing instead of crashing (the search itself:
 * Job8MapTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavSearchTest {
    private SearchResultAdapter newAdapter() {
        return new SearchResultAdapter(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onResultSelected(SearchResult searchResult) {
            }
        };
    }

    @Test
    public void searchWithoutMapEngineFindsNothing() {
        // Without the library or the map folder the engine reports it is not initialised
        // instead of throwing an Error.
        AppConfig.init(RuntimeEnvironment.getApplication());
        try {
            NavMapEngine.getInstance();
            fail("engine started without map data");
        } catch (NotInitializedException expected) {
        }

        SearchFragment fragment = new SearchFragment();
        fragment.resultsAdapter = newAdapter();
        AddressSearchTask task = new AddressSearchTask(fragment);
        fragment.searchTask = task;
        task.onSearchFinished(task.searchAddresses("Main", "", ""));

        assertEquals(0, fragment.resultsAdapter.getItemCount());
        assertNull(fragment.searchTask);
    }
}
