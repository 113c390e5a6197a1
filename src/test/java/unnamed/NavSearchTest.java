package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Address search: results reach the list as inserted ranges, and a search without a map engine
 * finds nothing instead of crashing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavSearchTest {
    private final List<int[]> inserted = new ArrayList<>();

    private SearchResultAdapter newAdapter() {
        SearchResultAdapter adapter = new SearchResultAdapter(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onResultSelected(SearchResult searchResult) {
            }
        };
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(new int[] { positionStart, itemCount });
            }
        });
        return adapter;
    }

    private static SearchResult result(String street, String number) {
        return new SearchResult(null, new PoiLocation(1, street), number, "1620", "Town", "", null);
    }

    @Test
    public void resultsAreInsertedBehindTheOnesShown() {
        SearchResultAdapter adapter = newAdapter();
        adapter.addResults(Arrays.asList(result("Main Street", "1"), result("Main Street", "3")));
        adapter.addResults(Arrays.asList(result("Mill Road", "2")));

        assertEquals(3, adapter.getItemCount());
        assertEquals(2, inserted.size());
        assertEquals(0, inserted.get(0)[0]);
        assertEquals(2, inserted.get(0)[1]);
        assertEquals(2, inserted.get(1)[0]);
        assertEquals(1, inserted.get(1)[1]);
        assertEquals("Mill Road 2, 1620 Town", adapter.items.get(2).toString());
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
