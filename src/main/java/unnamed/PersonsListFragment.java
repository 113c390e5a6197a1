/*
 * Lists the persons of a selected assignment, optionally limited to one route segment, behind four
 * filter toggles held in a radio group. onCreate builds the adapter and passes it any selection
 * already set. onCreateView then sets up the recycler and the bottom menu, binds the toggles,
 * restores the last checked toggle from the activity preferences and runs the first filter, whose
 * completion attaches the adapter. Each bulk action sends one StateManager event per matching
 * person and then refreshes the adapter, which reruns the filter. onResume may start a
 * RefreshThread, which onPause stops before saving the checked toggle.
 */
package unnamed;

import android.support.v7.widget.DefaultItemAnimator;
import dk.pelvovia.cobra.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import java.util.List;

public class PersonsListFragment extends BaseContainerFragment
{
    /**
     * With selectedList, this is required to be non-null by every bulk action.
     */
    private Assignment selectedPerson = null;
    private RouteSegment selectedList = null;
    RecyclerView personsRecycler;
    /**
     * Created in onCreate; it is attached to the recycler only when a filter run finishes with a
     * FilterCompleteListener.
     */
    PersonsAdapter adapter = null;
    private ToggleButton allFilterButton;
    private ToggleButton notCheckedInButton;
    private ToggleButton checkedInButton;
    private ToggleButton checkedOutButton;
    /**
     * Set in onCreateView; until then updateMenu does nothing, including when setSelection runs
     * from onCreate.
     */
    private BottomButtonsController callbacks = null;
    /**
     * Every radio change syncs the toggles to the checked id and reruns applyFilter.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new FilterCheckedListener(this);
    private RefreshThread refreshThread = null;
    /**
     * Also read by ToggleClickListener on clicks and by onPause when saving the selection.
     */
    RadioGroup filterGroup;
    View.OnClickListener clickListener = new ToggleClickListener(this);

    /**
     * Rebuilds the bottom menu with a flag that tells whether a route segment is selected.
     */
    private void updateMenu() {
        if (this.callbacks != null) {
            ((SecondaryActionMenu) this.callbacks).buildMenu(this.selectedList != null);
        }
    }

    private void bindViews(View view) {
        // The toggles are looked up inside the sort_all_button view, not the fragment root.
        View buttonsPanel = view.findViewById(R.id.sort_all_button);
        this.allFilterButton = (ToggleButton) buttonsPanel.findViewById(R.id.filter_all_button);
        this.notCheckedInButton = (ToggleButton) buttonsPanel.findViewById(R.id.filter_allocated_button);
        this.checkedInButton = (ToggleButton) buttonsPanel.findViewById(R.id.filter_checked_in_button);
        this.checkedOutButton = (ToggleButton) buttonsPanel.findViewById(R.id.filter_checked_out_button);
        this.allFilterButton.setOnClickListener(this.clickListener);
        this.notCheckedInButton.setOnClickListener(this.clickListener);
        this.checkedInButton.setOnClickListener(this.clickListener);
        this.checkedOutButton.setOnClickListener(this.clickListener);
        this.filterGroup = (RadioGroup) view.findViewById(R.id.persons_list_callers);
        this.filterGroup.setOnCheckedChangeListener(this.checkedChangeListener);
        // Clearing first makes check fire the change listener even if the group already held the
        // restored id, so the toggles always match it. With nothing saved, the All toggle is the
        // default.
        this.filterGroup.clearCheck();
        this.filterGroup.check(this.getActivity().getPreferences(Context.MODE_PRIVATE).getInt("PersonsListSelected", this.allFilterButton.getId()));
    }

    /**
     * Builds the filter constraint from the toggles.
     */
    void applyFilter(Filter.FilterListener filterListener) {
        String value = null;
        // All checked gives null. Otherwise the first checked of not-checked-in, checked-in and
        // checked-out gives that PersonState name, and none checked also gives null. For example,
        // only checked-in on yields "CheckedIn".
        if (!this.allFilterButton.isChecked()) {
            if (this.notCheckedInButton.isChecked()) {
                value = PersonState.NotCheckedIn.name();
            }
            else if (this.checkedInButton.isChecked()) {
                value = PersonState.CheckedIn.name();
            }
            else if (this.checkedOutButton.isChecked()) {
                value = PersonState.CheckedOut.name();
            }
        }
        // Only onCreateView passes a listener; every other caller runs the filter without one.
        if (filterListener != null) {
            this.adapter.getPersonFilter().filter(value, filterListener);
        }
        else {
            this.adapter.getPersonFilter().filter(value);
        }
    }

    /**
     * Sends a new AssignmentPerson to the current state's onPersonAdd, then reruns the filter.
     */
    public void addNew() {
        final AssignmentPerson assignmentPerson = new AssignmentPerson();
        StateManager.getInstance().sendEvent(assignmentPerson);
        if (this.adapter != null) {
            this.adapter.refresh();
        }
    }

    /**
     * Acts only in OCCUPIED with both an assignment and a segment selected.
     */
    public void checkInAll() {
        if (this.selectedPerson != null && this.selectedList != null && StateManager.getInstance().getCurrentState() == StateId.OCCUPIED) {
            TripData route = this.selectedPerson.getRoute();
            // Each departure entry is matched against every item by the person's owner id. An item
            // that matches two entries gets two arrive events, and its times are not checked.
            for (SegmentEntry entry : (List<SegmentEntry>) this.selectedList.getDepartures()) {
                for (AssignmentPersonStatus status : (List<AssignmentPersonStatus>) this.selectedPerson.getItems()) {
                    if (entry.getId() == status.getPerson().getOwnerId()) {
                        StateManager.getInstance().sendEvent(route, status);
                    }
                }
            }
            if (this.adapter != null) {
                this.adapter.refresh();
            }
        }
    }

    /**
     * Same departure matching as checkInAll, but it calls sendPersonIn only for items whose
     * in-vain and check-in times are both 0.
     */
    public void removeAll() {
        if (this.selectedPerson != null && this.selectedList != null && StateManager.getInstance().getCurrentState() == StateId.OCCUPIED) {
            TripData route = this.selectedPerson.getRoute();
            for (SegmentEntry entry : (List<SegmentEntry>) this.selectedList.getDepartures()) {
                for (AssignmentPersonStatus status : (List<AssignmentPersonStatus>) this.selectedPerson.getItems()) {
                    if (entry.getId() == status.getPerson().getOwnerId() && status.getInVainTime() == 0L && status.getCheckInTime() == 0L) {
                        StateManager.getInstance().sendPersonIn(route, status);
                    }
                }
            }
            if (this.adapter != null) {
                this.adapter.refresh();
            }
        }
    }

    /**
     * Matches against the segment's arrivals instead.
     */
    public void checkOutAll() {
        if (this.selectedPerson != null && this.selectedList != null && StateManager.getInstance().getCurrentState() == StateId.OCCUPIED) {
            TripData route = this.selectedPerson.getRoute();
            for (SegmentEntry entry : (List<SegmentEntry>) this.selectedList.getArrivals()) {
                for (AssignmentPersonStatus status : (List<AssignmentPersonStatus>) this.selectedPerson.getItems()) {
                    // Only items with a non-zero check-in time and a check-out time of 0 are sent
                    // to sendPersonOut.
                    if (entry.getId() == status.getPerson().getOwnerId() && status.getCheckInTime() != 0L && status.getCheckOutTime() == 0L) {
                        StateManager.getInstance().sendPersonOut(route, status);
                    }
                }
            }
            if (this.adapter != null) {
                this.adapter.refresh();
            }
        }
    }

    /**
     * bindViews must follow the menu setup and come before applyFilter, which reads the toggles it
     * binds. The adapter relies on onCreate having already run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View mainView = inflater.inflate(R.layout.fragment_person_container, container, false);
        this.personsRecycler = (RecyclerView) mainView.findViewById(R.id.persons_list);
        this.personsRecycler.setHasFixedSize(true);
        this.personsRecycler.setLayoutManager(new LinearLayoutManager(this.getActivity().getApplicationContext()));
        this.personsRecycler.setItemAnimator(new DefaultItemAnimator());
        this.callbacks = new SecondaryActionMenu(this.getActivity().getApplicationContext(), this, mainView.findViewById(R.id.menu_bottom_panel), true);
        this.updateMenu();
        this.bindViews(mainView);
        this.applyFilter(new FilterCompleteListener(this));
        return mainView;
    }

    @Override
    public String getChildName() {
        return PersonsListFragment.class.getName();
    }

    /**
     * Replays into the new adapter any selection stored before creation, which setSelection could
     * only keep in fields while the adapter was null.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.adapter = new FilteredPersonsAdapter(this, this.getActivity().getApplicationContext());
        this.setSelection(this.selectedPerson, this.selectedList);
    }

    /**
     * Stores the selection first, so updateMenu and setData both see the new values.
     */
    public void setSelection(Assignment selectedPerson, RouteSegment selectedList) {
        this.selectedPerson = selectedPerson;
        this.selectedList = selectedList;
        this.updateMenu();
        if (this.adapter != null) {
            this.adapter.setData(this.selectedPerson, this.selectedList);
        }
    }

    /**
     * A new RefreshThread starts on every resume while setting11 is above 0; at 0 or below, none
     * starts.
     */
    @Override
    public void onResume() {
        super.onResume();
        // onPause stops the thread started here, whatever setting11 is by then.
        if (AppConfig.getInstance().getSetting11() > 0) {
            this.refreshThread = new RefreshThread(this);
            this.refreshThread.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing running and interrupting ends the thread's sleep early. join then waits on the
        // UI thread until the loop exits.
        if (this.refreshThread != null) {
            this.refreshThread.running = false;
            this.refreshThread.interrupt();
            try {
                this.refreshThread.join();
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // commit writes the checked toggle id synchronously, and bindViews restores it on the next
        // onCreateView.
        this.getActivity().getPreferences(Context.MODE_PRIVATE).edit().putInt("PersonsListSelected", this.filterGroup.getCheckedRadioButtonId()).commit();
    }
}
