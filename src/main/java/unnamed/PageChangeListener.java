package unnamed;

import android.support.v4.view.ViewPager;

import dk.pelvovia.cobra.MainSwipeActivity;

/**
 * Passes the tab id at the selected page position on to the activity
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainSwipeActivity activity;

    public PageChangeListener(MainSwipeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageSelected(int position) {
        // A position past the end of the tab id list leaves the current index unchanged.
        if (position < MainSwipeActivity.getTabIds(activity).size()) {
            // Stores the tab id at that position, not the position itself.
            MainSwipeActivity.setCurrentIndex(activity, MainSwipeActivity.getTabIds(activity).get(position));
        }
    }

    @SuppressWarnings("VariableNotUsedInsideIf")
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // No implementation needed
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // No implementation needed
    }
}
