/*
 * Supplies the activity's swipe pager with one fragment per configured panel, choosing the
 * fragment class from the integer type code stored at that position in the panel list.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.support.v4.app.Fragment;

import dk.pelvovia.cobra.MainSwipeActivity;

public class TripPagerAdapter extends FragmentPagerAdapter {
    final MainSwipeActivity activity;
    public TripPagerAdapter(MainSwipeActivity activity, FragmentManager fragmentHost) {
        super(fragmentHost);
        this.activity = activity;
    }
    @Override
    public int getCount() {
        // The page count follows the panel list, so positions at or beyond its size are normally
        // not requested.
        return MainSwipeActivity.getPanels(activity).size();
    }
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        int type;
        if( position < MainSwipeActivity.getPanels(activity).size() ) {
            // The list entries are cast to Integer; an entry of another type throws
            // ClassCastException here.
            type = (Integer) MainSwipeActivity.getPanels(activity).get(position);
        }
        else {
            // positions beyond the configured panels show the trip info panel
            type = 4;
        }
        // A new fragment is built on each call; a type code outside 1 to 5 leaves fragment null,
        // and null is returned.
        switch( type ) {
            case 4:
                fragment = new PanelFragment();
                ((PanelFragment)fragment).setMode(PanelMode.TRIPINFO);
                break;
            case 1:
                fragment = new MessagesFragment();
                break;
            case 2:
                fragment = new DistrictFragment();
                break;
            case 3:
                fragment = new ShiftFragment();
                break;
            case 5:
                fragment = new NavigationActivity();
                break;
        }
        return fragment;
    }
}
