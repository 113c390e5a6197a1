/*
 * Turns an assignment's legs into list rows in one of two modes. setAssignment shows every leg
 * with each person getting in, passing through or getting out there. setAssignmentWithStatus shows
 * only the legs found for one person's stop and marks that person's role with a themed icon.
 * Either setter replaces the item list and calls notifyDataSetChanged, so the list view asks again
 * for counts and rows. Each row reuses or inflates the icon-and-text layout and titles it with the
 * leg's formatted address, plus an optional comment and label.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Displays a bound assignment in a list, which can be connected to a view
 */
public class AssignmentListAdapter extends BaseAdapter
{
    /**
     * Inflates a row layout when the list view offers no recycled view to reuse.
     */
    private final LayoutInflater inflater;

    // State
    private Assignment plan;
    /**
     * Legs shown as rows, read as RouteSegment objects in getView; null when there is no
     * assignment, which makes getCount return zero.
     */
    private List items;

    // NOTE: It is not set when all persons are shown
    private AssignmentPersonStatus status;

    /**
     * Constructs a new adapter
     */
    public AssignmentListAdapter(LayoutInflater inflater)
    {
        this.plan = null;
        this.items = null;
        this.status = null;
        this.inflater = inflater;
    }

    /**
     * Sets assignment
     */
    public void setAssignment(Assignment plan)
    {
        // Clears any earlier person so getView uses the all-persons layout again.
        status = null;
        this.plan = plan;
        // A null assignment leaves no items, so the list empties.
        this.items = this.plan != null ? this.plan.getLegs() : null;
        notifyDataSetChanged();
    }

    /**
     * Sets whole assignment and status for a single person
     */
    public void setAssignmentWithStatus(Assignment plan, AssignmentPersonStatus status)
    {
        this.plan = plan;
        this.status = status;
        // If either argument is null the items become null and the list shows nothing, although
        // the plan is still stored.
        this.items = this.plan != null && this.status != null ? this.plan.findLegsForStop(this.status.getPerson()) : null;
        notifyDataSetChanged();
    }

    /**
     * Specifies the amount of list elements
     */
    @Override
    public int getCount()
    {
        // Zero when either the plan or the item list is missing, so the list view asks for no
        // rows.
        return plan != null && items != null ? items.size() : 0;
    }

    /**
     * Ask for an item in this list
     */
    @Override
    public Object getItem(int i)
    {
        // Null without a plan or items; otherwise the index must lie within the item list, as
        // List.get throws for any other index.
        return plan != null && items != null ? items.get(i) : null;
    }

    /**
     * Queries the id of a given item index
     */
    @Override
    public long getItemId(int i)
    {
        // The position doubles as the id, so an id follows the row's place and not the leg when
        // the data changes.
        return i;
    }

    /**
     * Gets the leg items
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View output;

        // No row view is built when the plan or items are missing or the list is empty.
        if(plan == null || items == null || items.isEmpty())
        {
            output = null;
        }
        else
        {
            // Items are RouteSegment objects; a null entry also yields no view.
            RouteSegment leg = (RouteSegment)items.get(position);
            if(leg == null)
            {
                output = null;
            }
            else
            {
                // NOTE: Finds the address of the leg
                Place place = plan.findAddressFor(leg);

                // Inflated without attaching to the parent, because the list view adds the
                // returned row itself.
                if (convertView == null)
                {
                    convertView = inflater.inflate(LayoutRes.listview_item_icon_and_text, parent, false);
                }
                ImageView iconFrom = (ImageView) convertView.findViewById(IdRes.imageViewType);
                TextView titleView = (TextView) convertView.findViewById(IdRes.textViewText);
                TextView dataView = (TextView) convertView.findViewById(IdRes.textViewData);
                TextView statusView = (TextView) convertView.findViewById(IdRes.textViewStatus);
                TextView prefixView = (TextView) convertView.findViewById(IdRes.textViewPrefix);

                // Zero means the person has no role on this leg, and then no image is set, so a
                // recycled row keeps its earlier image.
                int iconStyleId = 0;
                if(status != null)
                {
                    iconFrom.setVisibility(View.VISIBLE);
                    // NOTE: Shows an icon for the person's role in the leg
                    for (SegmentEntry stop : (List<SegmentEntry>) leg.getDepartures())
                    {
                        // A stop matches when its id equals the person's owner id; transfers and
                        // arrivals are scanned after departures and overwrite earlier matches, so
                        // a person who both departs and arrives on this leg gets the arrival icon.
                        iconStyleId = stop.getId() == status.getPerson().getOwnerId() ? AttrIds.ic_from : iconStyleId;
                    }
                    for (SegmentEntry stop : (List<SegmentEntry>) leg.getTransfers())
                    {
                        iconStyleId = stop.getId() == status.getPerson().getOwnerId() ? AttrIds.ic_via : iconStyleId;
                    }
                    for (SegmentEntry stop : (List<SegmentEntry>) leg.getArrivals())
                    {
                        iconStyleId = stop.getId() == status.getPerson().getOwnerId() ? AttrIds.ic_to : iconStyleId;
                    }
                    if (iconStyleId != 0)
                    {
                        Context context = convertView.getContext();
                        // Resolves the theme attribute to a drawable resource id; getResourceId
                        // gives 0 when the attribute holds no resource.
                        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{iconStyleId});
                        int drawableId = ta.getResourceId(0, 0);
                        iconFrom.setImageDrawable(convertView.getResources().getDrawable(drawableId));
                    }
                    // Hides the name and status columns, which are filled only in the all-persons
                    // mode.
                    dataView.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                }
                else
                {
                    // NOTE: Lists the persons getting in, via and out on this leg
                    StringBuilder prefix = new StringBuilder();
                    // The three builders grow in step, one line per matched person, so line n of
                    // the prefix, name and message columns always describes the same person.
                    StringBuilder name = new StringBuilder();
                    StringBuilder message = new StringBuilder();
                    // Counts departing persons that still have neither a check-in time nor an
                    // in-vain time.
                    int checkedIn = 0;
                    // Counts every person matched at a departure, transfer or arrival stop of this
                    // leg.
                    int assigned = 0;

                    // Every stop is compared with every person in the plan, so a person matching
                    // several stops adds one line per match.
                    for (SegmentEntry stop : (List<SegmentEntry>) leg.getDepartures())
                    {
                        for (AssignmentPersonStatus data : (List<AssignmentPersonStatus>) plan.getItems())
                        {
                            if (stop.getId() == data.getPerson().getOwnerId())
                            {
                                // A newline goes into all three builders, even when the message
                                // line stays empty, to keep the columns aligned.
                                if(prefix.length() != 0)
                                {
                                    prefix.append("\n");
                                    name.append("\n");
                                    message.append("\n");
                                }

                                prefix.append(convertView.getResources().getString(AppResourceIds.textview_in));
                                prefix.append(":  ");     // Alignment spaces

                                // A stop label is put before the name only when stop labels are
                                // enabled in the app config and the stop has one.
                                if (AppConfig.getInstance().getStopLabelsEnabled() != 0 && stop.getLabel() != null)
                                {
                                    name.append(stop.getLabel().getDisplayDate());
                                    name.append(" ");
                                }
                                name.append(data.getPerson().getFullName());

                                // A check-in wins over in-vain: the in-vain text appears only
                                // without a check-in time, and with neither time the message line
                                // stays empty.
                                if (data.getCheckInTime() != 0)
                                {
                                    message.append(" - ");
                                    message.append(convertView.getResources().getString(AppResourceIds.state_checked_in));
                                    message.append(":");
                                    message.append(data.getCheckInText());
                                }
                                else if (data.getInVainTime() != 0)
                                {
                                    message.append(" - ");
                                    message.append(convertView.getResources().getString(AppResourceIds.button_vain));
                                    message.append(":");
                                    message.append(data.getInVainText());
                                }

                                if((data.getInVainTime() == 0 && data.getCheckInTime() == 0))
                                {
                                    checkedIn++;
                                }
                                assigned++;
                            }
                        }
                    }

                    // Transfer stops add a prefix and a name but always leave the message line
                    // empty.
                    for (SegmentEntry stop : (List<SegmentEntry>) leg.getTransfers())
                    {
                        for (AssignmentPersonStatus data : (List<AssignmentPersonStatus>) plan.getItems())
                        {
                            if (stop.getId() == data.getPerson().getOwnerId())
                            {
                                if(prefix.length() != 0)
                                {
                                    prefix.append("\n");
                                    name.append("\n");
                                    message.append("\n");
                                }

                                prefix.append(convertView.getResources().getString(AppResourceIds.textview_via));
                                prefix.append(":  ");     // Alignment spaces

                                if (AppConfig.getInstance().getStopLabelsEnabled() != 0 && stop.getLabel() != null)
                                {
                                    name.append(stop.getLabel().getDisplayDate());
                                    name.append(" ");
                                }
                                name.append(data.getPerson().getFullName());

                                assigned++;
                            }
                        }
                    }

                    // Counts arriving persons that still have neither a check-out time nor an
                    // in-vain time.
                    int checkedOut = 0;
                    for (SegmentEntry stop : (List<SegmentEntry>) leg.getArrivals())
                    {
                        for (AssignmentPersonStatus data : (List<AssignmentPersonStatus>) plan.getItems())
                        {
                            if (stop.getId() == data.getPerson().getOwnerId())
                            {
                                if(prefix.length() != 0)
                                {
                                    prefix.append("\n");
                                    name.append("\n");
                                    message.append("\n");
                                }

                                prefix.append(convertView.getResources().getString(AppResourceIds.textview_out));
                                prefix.append(":  ");     // Alignment spaces

                                if (AppConfig.getInstance().getStopLabelsEnabled() != 0 && stop.getLabel() != null)
                                {
                                    name.append(stop.getLabel().getDisplayDate());
                                    name.append(" ");
                                }
                                name.append(data.getPerson().getFullName());

                                // Arrivals show only a check-out time; check-in and in-vain times
                                // are not listed on these lines.
                                if (data.getCheckOutTime() != 0)
                                {
                                    message.append(" - ");
                                    message.append(convertView.getResources().getString(AppResourceIds.state_checked_out));
                                    message.append(":");
                                    message.append(data.getCheckOutText());
                                }

                                if((data.getInVainTime() == 0 && data.getCheckOutTime() == 0))
                                {
                                    checkedOut++;
                                }
                                assigned++;
                            }
                        }
                    }

                    // NOTE: Hidden view as the prefixes for the persons replace it
                    iconFrom.setVisibility(View.GONE);
                    // Made visible again because a recycled row may have hidden them in the
                    // single-person mode.
                    dataView.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.VISIBLE);

                    prefixView.setText(prefix.toString());

                    dataView.setText(name.toString());
                    statusView.setText(message.toString());
                }

                // Address label
                StringBuilder label = new StringBuilder();
                // The place comment and, when enabled, a non-empty leg label each go on their own
                // line after the address, indented by one space.
                label.append(plan.formatAddress(place));
                // A null or empty comment adds no line, so the title may be the formatted address
                // alone; otherwise address A with comment C becomes A, a newline, a space and C.
                String value = place.getComment();
                if(value != null && !value.isEmpty()) {
                    label.append("\n ");
                    label.append(value);
                }
                // The leg label is read only when leg labels are enabled in the app config and the
                // leg has a label.
                if(AppConfig.getInstance().getLegLabelsEnabled() != 0 && leg.getLabel() != null)
                {
                    value = leg.getLabel().getDisplayDate();
                    if (!value.isEmpty())
                    {
                        label.append("\n ");
                        label.append(value);
                    }
                }
                titleView.setText(label.toString());

                // The filled, possibly recycled view becomes the row.
                output = convertView;
            }
        }

        return output;
    }
}
