/*
 * Address search screen. Its three text fields feed runSearch, which replaces any running
 * AddressSearchTask and shows the results in a RecyclerView through a SearchResultsAdapter. On
 * resume it initialises the engine's search trie, focuses the address field shortly afterwards and
 * runs a search for any text already present. On pause it cancels the running search and frees the
 * trie in the background. Selecting a result starts route calculation through the adapter.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

public class SearchFragment extends BaseContainerFragment {
    public static final String className = SearchFragment.class.getName();
    private static final String TAG = SearchFragment.class.getSimpleName();

    /**
     * Declared as the base type but created as a SearchResultsAdapter, so selecting a result
     * starts routing; AddressSearchTask adds its results here.
     */
    SearchResultAdapter resultsAdapter;

    RecyclerView resultsList;
    EditText addressField;
    EditText numberField;
    EditText postalCodeField;
    Button navigateButton;


    /**
     * One watcher and one focus listener are shared by all three fields.
     */
    private FieldTextWatcher textWatcher = new FieldTextWatcher(this);
    private FocusKeyboardListener focusListener = new FocusKeyboardListener(this);

    /**
     * Task of the latest search, cleared by that task when it finishes without being cancelled.
     */
    AddressSearchTask searchTask = null;

    @Override
    public String getChildName() {
        return className;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so it outlives the view and is reattached in each onCreateView.
        resultsAdapter = new SearchResultsAdapter(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.navigation_search_view, container, false);
        addressField = (EditText) v.findViewById(R.id.editTextAddress);
        numberField = (EditText) v.findViewById(R.id.editTextNumber);
        postalCodeField = (EditText) v.findViewById(R.id.editTextPostalCode);
        resultsList = (RecyclerView) v.findViewById(R.id.recyclerViewResults);

        final LinearLayoutManager layoutManager = new ResultsLayoutManager(this, getActivity());
        resultsList.setLayoutManager(layoutManager);
        resultsList.setAdapter(resultsAdapter);

        navigateButton = (Button) v.findViewById(R.id.buttonNavigate);
        navigateButton.setOnClickListener(new NavigateClickListener(this));

        attachFieldListeners();
        return v;
    }

    private void attachFieldListeners() {
        addressField.addTextChangedListener(textWatcher);
        numberField.addTextChangedListener(textWatcher);
        postalCodeField.addTextChangedListener(textWatcher);
        addressField.setOnFocusChangeListener(focusListener);
        numberField.setOnFocusChangeListener(focusListener);
        postalCodeField.setOnFocusChangeListener(focusListener);
    }

    /**
     * Loads search results in the background in response to user input.
     */
    final void runSearch() {
        // Cancelling the previous task before clearing keeps its late results from mixing into the
        // new list.
        if (searchTask != null) {
            searchTask.cancel(true);
        }

        resultsAdapter.clearResults();

        // Starts a search only if at least one field has text; with all fields empty the list
        // simply stays cleared.
        if (!(addressField.getText().toString().isEmpty() &&
                numberField.getText().toString().isEmpty() &&
                postalCodeField.getText().toString().isEmpty()
        )) {
            searchTask = new AddressSearchTask(this);
            // The argument order is address, number, postal code, matching AddressSearchTask's
            // indexes 0 to 2.
            searchTask.execute(
                    addressField.getText().toString(),
                    numberField.getText().toString(),
                    postalCodeField.getText().toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        final int MAX_TRIES = 3;
        boolean success = false;
        int tries = MAX_TRIES;

        // A SearchTrieFreeTask from the previous onPause may not have run yet, leaving the trie
        // marked ready; up to three tries 50 ms apart give it time. A missing engine ends the loop
        // at once.
        while (tries > 0) {
            try {
                NavMapEngine.getInstance().initSearch();
                success = true;
                break;
            } catch (AlreadyInitializedException e) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                tries--;
            } catch (NotInitializedException e) {
                break;
            }
        }

        if (!success)
            FLog.warning(TAG, "Failed to initSearchTrie");

        // Focus is requested 100 ms later through FocusHandler, which ignores the message code.
        new FocusHandler(this).sendEmptyMessageDelayed(0x4D2, 100);

        // Run search beforehand if there's already any content in the text fields.
        runSearch();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The trie is freed off the main thread. freeSearch waits on the engine's lock for any
        // search call still running.
        if (searchTask != null)
            searchTask.cancel(true);
        (new SearchTrieFreeTask(this)).execute();
    }

}
