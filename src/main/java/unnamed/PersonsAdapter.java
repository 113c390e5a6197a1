/*
 * Recycler adapter that shows one row per AssignmentPersonStatus of an assignment, optionally
 * narrowed to one route segment. setData fills items; visibleItems starts as that same list and is
 * the list getItemCount and bindItem read. The single PersonFilter built with this adapter is
 * returned by both getFilter and getPersonFilter. createHolder inflates a row and hides columns by
 * configuration, and bindPersonView then fills in the name, the status button, the times, the
 * company and the descriptions. Subclasses decide what refresh does.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

public abstract class PersonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    static final String TAG;
    LayoutInflater inflater;
    /**
     * Final, so setData clears and refills this same list rather than replacing it, which keeps
     * visibleItems pointing at it while they are still aliased.
     */
    final List<AssignmentPersonStatus> items = new ArrayList<>();
    /**
     * Rows the recycler counts and binds; starts as an alias of items, not a copy.
     */
    List<AssignmentPersonStatus> visibleItems = this.items;
    private final Context context;
    private RouteSegment list = null;
    /**
     * Assignment from the last setData; bindPersonView fills the description texts only while this
     * is non-null.
     */
    Assignment person = null;
    /**
     * Built once with this adapter, so every filter request goes through the same instance.
     */
    private PersonFilter filter = new PersonFilter(this);

    static {
        TAG = PersonsAdapter.class.getName();
    }

    PersonsAdapter(final Context context) {
        this.context = context;
    }

    /**
     * A null item leaves the holder untouched, so the row keeps whatever an earlier bind wrote
     * into it.
     */
    private void bindPersonView(final PersonViewHolder holder, final AssignmentPersonStatus item) {
        if (item != null) {
            holder.nameText.setText(item.getPerson().getFullName());
            // Check-in stays enabled only while the item's check-in time is 0.
            holder.checkInButton.setEnabled(item.getCheckInTime() == 0L);
            // The status is downgraded by configuration: Arrived becomes InVain when setting104 is
            // 0, and InVain becomes CheckOut when setting107 is 0. With both settings at 0, an
            // Arrived item therefore shows CheckOut.
            holder.status = item.getStatus();
            if (holder.status == ArrivalAction.Arrived && AppConfig.getInstance().getSetting104() == 0) {
                holder.status = ArrivalAction.InVain;
            }
            if (holder.status == ArrivalAction.InVain && AppConfig.getInstance().getSetting107() == 0) {
                holder.status = ArrivalAction.CheckOut;
            }
            holder.statusButton.setText(holder.status.getLabel(this.context));
            // Each button is enabled only while its own time is 0. Arrived and InVain also need a
            // check-in time of 0, and CheckOut needs a non-zero one. Any other status leaves the
            // enabled flag as the recycled view had it.
            switch (holder.status) {
                case Arrived: {
                    holder.statusButton.setEnabled(item.getArrivalTime() == 0L && item.getCheckInTime() == 0L);
                    break;
                }
                case InVain: {
                    holder.statusButton.setEnabled(item.getInVainTime() == 0L && item.getCheckInTime() == 0L);
                    break;
                }
                case CheckOut: {
                    holder.statusButton.setEnabled(item.getCheckOutTime() == 0L && item.getCheckInTime() != 0L);
                    break;
                }
                default: {
                    break;
                }
            }
            // A progress of exactly 0.0 shows an empty text rather than a formatted zero.
            if (item.getProgress() != 0.0) {
                holder.timeText.setText(TextFormats.formatNumber(this.context, item.getProgress()));
            } else {
                holder.timeText.setText("");
            }
            // An empty check-in text shows the info layout with a status description; otherwise
            // the time layout shows the check-in and check-out texts.
            if (item.getCheckInText().isEmpty()) {
                holder.timeLayout.setVisibility(View.GONE);
                holder.infoLayout.setVisibility(View.VISIBLE);
                // The same setting104 that gates the Arrived status is passed to describeStatus as
                // a flag.
                holder.idText.setText(item.describeStatus(this.context, AppConfig.getInstance().getSetting104() != 0));
            }
            else {
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.infoLayout.setVisibility(View.GONE);
                holder.phoneText.setText(item.getCheckInText());
                holder.dateText.setText(item.getCheckOutText());
            }
            // A null or empty company hides the rate text and also clears it, so a reused row
            // shows no old value.
            final String rateClass = item.getPerson().getCompany();
            if (rateClass != null && !rateClass.isEmpty()) {
                holder.rateText.setVisibility(View.VISIBLE);
                holder.rateText.setText(rateClass);
            }
            else {
                holder.rateText.setVisibility(View.GONE);
                holder.rateText.setText("");
            }
            // Without an assignment or a context, statusText and totalText keep their previous
            // contents.
            if (this.person != null && this.context != null) {
                final List descriptions = this.person.buildDescriptions(this.context, item.getPerson());
                // A non-empty result is read at indexes 0 and 1, so it must hold at least two
                // entries.
                if (descriptions != null && !descriptions.isEmpty()) {
                    holder.statusText.setText((CharSequence) descriptions.get(0));
                    holder.totalText.setText((CharSequence) descriptions.get(1));
                }
                else {
                    holder.statusText.setText("");
                    holder.totalText.setText("");
                }
            }
            // A person number of 0 shows as blank. createHolder hides this view when
            // setting102 is 0.
            if (AppConfig.getInstance().getSetting102() != 0) {
                holder.expanded = item.getPerson().getPersonNumber();
                holder.detailText.setText((holder.expanded != 0) ? String.valueOf(holder.expanded) : "");
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.visibleItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The position indexes visibleItems, not items, so it must be below getItemCount.
     */
    public void bindItem(final PersonViewHolder holder, final int position) {
        this.bindPersonView(holder, (AssignmentPersonStatus) this.visibleItems.get(position));
    }

    /**
     * Stores both arguments even when person is null. The rows are refilled only for a non-null
     * person, so a null person leaves the previous rows in place.
     */
    public void setData(final Assignment person, final RouteSegment list) {
        this.person = person;
        this.list = list;
        if (this.person != null) {
            this.items.clear();
            List items;
            // With a segment, rows come from findItemsForLeg; without one, the assignment's full
            // getItems list is used.
            if (this.list != null) {
                items = person.findItemsForLeg(this.list);
            }
            else {
                items = person.getItems();
            }
            this.items.addAll(items);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder recyclerViewHolder, final int position) {
        this.bindItem((PersonViewHolder)recyclerViewHolder, position);
    }

    public PersonViewHolder createHolder(final ViewGroup parent, final int viewType) {
        // Caches the inflater from the parent's context on each holder creation.
        this.inflater = LayoutInflater.from(parent.getContext());
        final View inflate = this.inflater.inflate(R.layout.contents_person, parent, false);
        final PersonViewHolder personViewHolder = new PersonViewHolder(this, inflate);
        // INVISIBLE keeps the check-in button's space in the row, unlike the GONE used for the
        // details view.
        if (!AppConfig.getInstance().isSetting101()) {
            inflate.findViewById(R.id.person_status_check_in).setVisibility(View.INVISIBLE);
        }
        if (AppConfig.getInstance().getSetting102() == 0) {
            inflate.findViewById(R.id.person_status_details).setVisibility(View.GONE);
        }
        return personViewHolder;
    }

    /**
     * PersonsListFragment calls this after addNew and after each bulk action.
     */
    protected abstract void refresh();

    public PersonFilter getPersonFilter() {
        return this.filter;
    }

    /**
     * Filterable entry point; returns the same PersonFilter as getPersonFilter.
     */
    @Override
    public Filter getFilter() {
        return this.getPersonFilter();
    }
}
