/*
 * Exercises SearchResultAdapter and AddressSearchTask without the app or a map. An anonymous
 * adapter records picked results, a RecyclerView is laid out by hand to get a real row, and the
 * search task is run directly on the test thread. The checks are that a stale row picks nothing,
 * and that a search with no engine ends with an empty list and the task cleared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Address search without a map engine finds nothing instead of crashing, and a row tapped after
 * the results were cleared picks nothing (the search itself: MapRouteTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavSearchTest {
    /**
     * Every result passed to onResultSelected, in order.
     */
    private final List<SearchResult> picked = new ArrayList<>();

    private SearchResultAdapter newAdapter() {
        return new SearchResultAdapter(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onResultSelected(SearchResult searchResult) {
                picked.add(searchResult);
            }
        };
    }

    @Test
    public void rowTappedRightAfterTheResultsWereClearedPicksNothing() {
        SearchResultAdapter adapter = newAdapter();
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        adapter.addResults(Arrays.asList(new SearchResult(null, new PoiLocation(1, "Main Street"), "1", "1000", "Town", "", null)));
        // A RecyclerView creates its rows only on layout, so a 500 by 500 measure and layout are
        // needed before child 0 exists.
        list.measure(500, 500);
        list.layout(0, 0, 500, 500);
        View row = list.getChildAt(0);
        row.performClick();
        // The row view is kept after clearing, so a late tap lands on a row whose result is gone.
        adapter.clearResults();
        row.performClick();
        // Only the first tap, made while the result was listed, counts.
        assertEquals(1, picked.size());
    }

    @Test
    public void searchWithoutMapEngineFindsNothing() {
        // Without the library or the map folder the engine reports it is not initialised
        // instead of throwing an Error.
        AppConfig.init(RuntimeEnvironment.getApplication());
        try {
            // Expected to throw NotInitializedException, as no map data is present.
            NavMapEngine.getInstance();
            fail("engine started without map data");
        } catch (NotInitializedException expected) {
        }

        SearchFragment fragment = new SearchFragment();
        // The fragment's fields are set directly, so no view or activity is needed.
        fragment.resultsAdapter = newAdapter();
        AddressSearchTask task = new AddressSearchTask(fragment);
        fragment.searchTask = task;
        // searchAddresses' result goes straight to onSearchFinished on this thread, the same
        // hand-off the task makes when it finishes.
        task.onSearchFinished(task.searchAddresses("Main", "", ""));

        assertEquals(0, fragment.resultsAdapter.getItemCount());
        // Finishing clears the fragment's reference to the task.
        assertNull(fragment.searchTask);
    }
}
