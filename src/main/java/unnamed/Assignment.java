/*
 * Holds one assignment: the trip, its people (stops), places and route segments, plus a status
 * object kept in step with each stop. Segments link to people by comparing entry ids with a
 * person's owner id, and to places by comparing the segment's stop id with a place id. The finder
 * methods walk these links in list order, and buildDescriptions combines them with formatAddress
 * into two line-aligned display strings. addStop is the only method that grows stops and items,
 * and it adds to both so their indexes match.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Repraesentiert einen ganzen Einsatz
 */
public class Assignment {
    /**
     * Built from the trip's reference in the constructor; stays null when no trip is given.
     */
    private Counter routeInfo = null;
    private TripData route;
    /**
     * Stored as passed in, not copied, so later changes the caller makes to these lists show up
     * here.
     */
    private List<AssignmentPerson> stops;
    private List<Place> addresses;
    private List<RouteSegment> legs;
    private List<AssignmentPersonStatus> items = null;

    public Assignment(TripData route, List<AssignmentPerson> stops, List<Place> addresses, List<RouteSegment> legs) {
        this.route = route;
        this.stops = stops;
        this.addresses = addresses;
        this.legs = legs;

        // routeInfo is built only when a route is given.
        if (this.route != null) {
            routeInfo = new Counter(this.route.getTripRef());
        }

        // With no stops, items stays null. Otherwise it holds one status per stop, in the same
        // order.
        if (this.stops != null) {
            if (items == null) {
                items = new ArrayList<>();
            }

            items.clear();

            for ( AssignmentPerson stop : stops ) {
                items.add( new AssignmentPersonStatus( stop ) );
            }
        }
    }

    public TripData getRoute() {
        return route;
    }

    /**
     * Empty and null parts are skipped alike. With every part set the shape is: label, newline,
     * "(", name, space, houseNo, "), ", then space postalCode and space city.
     */
    public String formatAddress(Place place) {
        // For example, with no label, a name, houseNo "5", postalCode "1234" and a city, the
        // result is name + " 5 1234 " + city, with name and city passed through
        // TextFormats.capitalizeWords.
        StringBuilder sb = new StringBuilder();
        String label = place.getLabel();
        String name = place.getName();
        String houseNo = place.getHouseNo();
        String city = place.getCity();
        String postalCode = place.getPostalCode();

        if (label != null && !label.isEmpty()) {
            sb.append(TextFormats.capitalizeWords(label));
            sb.append( "\n(");
        }

        if (name != null && !name.isEmpty()) {
            sb.append(TextFormats.capitalizeWords(name));
        }

        // The space is written even when name is empty, so a bare house number comes out as " 5".
        if (houseNo != null && !houseNo.isEmpty()) {
            sb.append( " ");
            sb.append(houseNo);
        }

        // Closes the parenthesis only when one was opened at the label step, using the same test.
        if (label != null  && !label.isEmpty()) {
            sb.append( "), ");
        }

        // Because "), " already ends in a space and this adds another, a labelled address has two
        // spaces before the postal code, as in "(Main 5),  1234 City".
        if (postalCode != null && !postalCode.isEmpty()) {
            sb.append( " ");
            sb.append(postalCode);
        }

        if (city != null && !city.isEmpty()) {
            sb.append( " ");
            sb.append(TextFormats.capitalizeWords(city));
        }

        return sb.toString();
    }

    /**
     * Returns two strings. The first holds the in/via/out captions and the second the addresses,
     * one line per match, so their lines pair up.
     */
    public List<String> buildDescriptions(Context context, AssignmentPerson person) {
        // A person who departs at segment A and arrives at segment B gets an in-caption line and
        // then an out-caption line, paired with the address of A and then the address of B.
        List<String> descriptions = new ArrayList<>();
        StringBuilder addresses = new StringBuilder();
        StringBuilder descs = new StringBuilder();

        // Per segment the checks run in order departures, transfers, arrivals. Each check adds at
        // most one line for the first matching entry.
        for ( RouteSegment segment : legs ) {
            for ( SegmentEntry part : segment.getDepartures() ) {
                if ( part.getId() == person.getOwnerId() ) {
                    // When the segment's stop has no address, no line is added and the search
                    // moves to the next entry.
                    Place place = findAddressFor( segment );

                    if ( place != null ) {
                        // A newline goes into both builders before every line except the first, so
                        // the two strings keep the same line count.
                        if ( descs.length() != 0 ) {
                            descs.append( "\n" );
                            addresses.append( "\n" );
                        }

                        // The caption comes from the app's string resources and is followed by a
                        // colon and two spaces.
                        descs.append( context.getResources().getString( AppResourceIds.textview_in ) ).append( ":  " );
                        // A date is added only when the ShowEntryDates setting is non-zero and the
                        // entry carries a label; the setting is read again for every line.
                        if ( AppConfig.getInstance().getShowEntryDates() != 0 && part.getLabel() != null ) {
                            // Datum des Eintrags voranstellen
                            addresses.append( part.getLabel().getDisplayDate() ).append(" ");
                        }

                        addresses.append( formatAddress( place ) );

                        // This break ends only the departure list; transfers and arrivals of the
                        // same segment are still checked, so one segment can give a person up to
                        // three lines.
                        break;
                    }
                }
            }

            // Checked after departures, so within a segment the via line follows the in line.
            for ( SegmentEntry part : segment.getTransfers() ) {
                if ( part.getId() == person.getOwnerId() ) {
                    Place place = findAddressFor( segment );

                    if ( place != null ) {
                        if ( descs.length() != 0 ) {
                            descs.append( "\n" );
                            addresses.append( "\n" );
                        }

                        descs.append( context.getResources().getString( AppResourceIds.textview_via ) ).append( ":  " );
                        if ( AppConfig.getInstance().getShowEntryDates() != 0 && part.getLabel() != null ) {
                            // Datum des Eintrags voranstellen
                            addresses.append( part.getLabel().getDisplayDate() ).append(" ");
                        }

                        addresses.append( formatAddress( place ) );

                        break;
                    }
                }
            }

            // Arrivals come last, so the out line follows any in and via lines of the same
            // segment.
            for ( SegmentEntry part : segment.getArrivals() ) {
                if ( part.getId() == person.getOwnerId() ) {
                    Place place = findAddressFor( segment );

                    if ( place != null ) {
                        if ( descs.length() != 0 ) {
                            descs.append( "\n" );
                            addresses.append( "\n" );
                        }

                        descs.append( context.getResources().getString( AppResourceIds.textview_out ) ).append( ":  " );

                        if ( AppConfig.getInstance().getShowEntryDates() != 0 && part.getLabel() != null ) {
                            // Datum des Eintrags voranstellen
                            addresses.append( part.getLabel().getDisplayDate() ).append(" ");
                        }

                        addresses.append( formatAddress( place ) );

                        break;
                    }
                }
            }
        }

        // Both strings are empty when no entry matches or no matched segment has an address.
        descriptions.add( descs.toString() );
        descriptions.add( addresses.toString() );
        return descriptions;
    }

    /**
     * Each status is added at most once, even when its owner appears in several entry lists of the
     * leg.
     */
    public List<AssignmentPersonStatus> findItemsForLeg(RouteSegment leg) {
        // The lists are checked in the order departures, arrivals, transfers, which only decides
        // when found is set; the result keeps the order of items, which is stop order.
        List<AssignmentPersonStatus> result = new ArrayList<>();

        for ( AssignmentPersonStatus item : items ) {
            boolean found = false;

            for ( SegmentEntry part : leg.getDepartures() ) {
                if ( part.getId() == item.getPerson().getOwnerId() ) {
                    result.add( item );
                    found = true;
                    break;
                }
            }

            if ( !found ) {
                for ( SegmentEntry part : leg.getArrivals() ) {
                    if ( part.getId() == item.getPerson().getOwnerId() ) {
                        result.add( item );
                        found = true;
                        break;
                    }
                }
            }

            if ( !found ) {
                for ( SegmentEntry part : leg.getTransfers() ) {
                    if ( part.getId() == item.getPerson().getOwnerId() ) {
                        result.add( item );
                        // No found flag is set here, since no list follows.
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Lists each segment at most once, in the order of legs, if the stop's owner appears in any of
     * its entry lists.
     */
    public List<RouteSegment> findLegsForStop(AssignmentPerson stop) {
        // Works like findItemsForLeg with the roles swapped: the person is fixed and the segments
        // vary, so someone departing at leg 1 and arriving at leg 3 gets [leg 1, leg 3].
        List<RouteSegment> result = new ArrayList<>();

        for ( RouteSegment segment : legs ) {
            boolean found = false;

            for ( SegmentEntry part : segment.getDepartures() ) {
                if ( part.getId() == stop.getOwnerId() ) {
                    result.add( segment );
                    found = true;
                    break;
                }
            }

            if ( !found ) {
                for ( SegmentEntry part : segment.getArrivals() ) {
                    if ( part.getId() == stop.getOwnerId() ) {
                        result.add( segment );
                        found = true;
                        break;
                    }
                }
            }

            if ( !found ) {
                for ( SegmentEntry part : segment.getTransfers() ) {
                    if ( part.getId() == stop.getOwnerId() ) {
                        result.add( segment );
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns -1 when a stop with the same order is already present, 1 when added, and 0 for null.
     * stops and items grow together so they stay parallel.
     */
    public int addStop(AssignmentPerson stop) {
        // Uniqueness goes by getOrder alone, so a different person with an order already in use is
        // rejected.
        if (stop != null) {
            for (AssignmentPerson entry : stops) {
                if (entry.getOrder() == stop.getOrder()) {
                    return -1;
                }
            }

            // Appended at the end of both lists whatever its order value, so list position need
            // not follow order.
            stops.add(stop);
            items.add(new AssignmentPersonStatus(stop));

            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Matches the leg's stop id against place ids; the first match wins and null means none.
     */
    public Place findAddressFor(RouteSegment leg) {
        Place result = null;

        // A linear scan on every call; buildDescriptions calls it once for each matching entry.
        for ( Place entry : addresses ) {
            if (leg.getStopId() == entry.getId()) {
                result = entry;
                break;
            }
        }

        return result;
    }

    public List<AssignmentPerson> getStops() {
        return stops;
    }

    public List<Place> getAddresses() {
        return addresses;
    }

    public List<RouteSegment> getLegs() {
        return legs;
    }

    /**
     * Returns the live list, so adding or removing here without the same change to stops breaks
     * the pairing by index.
     */
    public List<AssignmentPersonStatus> getItems() {
        return items;
    }

    /**
     * Counts statuses whose in-vain time and check-out time are both 0.
     */
    public int countEmpty() {
        // A status with either time set, for example in-vain time 0 and check-out time 1200, is
        // not counted.
        int result = 0;

        for ( AssignmentPersonStatus item : items ) {
            if ( item.getInVainTime() == 0 && item.getCheckOutTime() == 0 ) {
                result += 1;
            }
        }

        return result;
    }

    /**
     * Reads route directly, so the constructor must have been given a non-null trip.
     */
    public String getRouteName() {
        return route.getText();
    }

    /**
     * Same precondition as getRouteName: route must be non-null.
     */
    public String getRouteDescription() {
        return route.getComment();
    }
}
