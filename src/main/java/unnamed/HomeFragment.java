/*
 * onCreateView sizes the layout, restores each panel's PanelMode from the activity preferences and
 * installs the three panels in one child transaction. onPanelToggled and onNavigationSelected then
 * move modes through arrangePanels, which gives each of TRIPINFO, MESSAGES and SWAPPABLE to
 * exactly one slot. Navigation items that need a swappable page first set a tag on the
 * SwappableFragment inside the SWAPPABLE panel. onPause saves the modes under the keys
 * onCreateView reads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dk.pelvovia.cobra.R;

/**
 * Home screen with three PanelFragment slots: one left, and a top and bottom pair on the right.
 * Each slot's mode is read from activity preferences in onCreateView and written back in onPause().
 */
public class HomeFragment extends Fragment implements PanelHost {
    @SuppressWarnings("HardCodedStringLiteral")
    private static final String TAG = HomeFragment.class.getName();

    private View rootView;

    /**
     * Returns the first child PanelFragment, in getFragments() order, whose mode equals mode, or
     * null if none matches; panels with a null mode are skipped.
     */
    private PanelFragment findPanel(PanelMode mode) {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof PanelFragment) {
                PanelMode currentMode = ((PanelFragment)fragment).getMode();
                if (currentMode != null && currentMode.equals(mode))
                    return (PanelFragment)fragment;
            }
        }
        return null;
    }

    /**
     * left is the mode wanted in the left slot, and the other two modes go to the right slots.
     * Nothing changes when the left slot already holds that mode, unless setLeft forces it. For
     * example, left = MESSAGES gives right top TRIPINFO and bottom SWAPPABLE, and left = TRIPINFO
     * gives top MESSAGES and bottom SWAPPABLE.
     */
    private void arrangePanels(PanelMode left, boolean setLeft) {
        // Looks up the panels by container id, so it relies on the onCreateView transaction having
        // put a PanelFragment into each container.
        PanelFragment leftFragment = (PanelFragment) getChildFragmentManager().findFragmentById(R.id.homeLeftPanel);
        PanelFragment rightTopFragment = (PanelFragment) getChildFragmentManager().findFragmentById(R.id.homeRightTopPanel);
        PanelFragment rightBottomFragment = (PanelFragment) getChildFragmentManager().findFragmentById(R.id.homeRightBottomPanel);


        if (setLeft || left != leftFragment.getMode()) {
            // Any mode outside these three throws, so a new PanelMode constant needs its own case
            // here.
            switch (left) {
                case MESSAGES: // Messages are left, so trip-info goes on top
                    leftFragment.setMode(PanelMode.MESSAGES);
                    rightTopFragment.setMode(PanelMode.TRIPINFO);
                    rightBottomFragment.setMode(PanelMode.SWAPPABLE);
                    break;
                case SWAPPABLE:
                    rightTopFragment.setMode(PanelMode.TRIPINFO);
                    rightBottomFragment.setMode(PanelMode.MESSAGES);
                    leftFragment.setMode(PanelMode.SWAPPABLE);
                    break;
                case TRIPINFO:
                    leftFragment.setMode(PanelMode.TRIPINFO);
                    rightTopFragment.setMode(PanelMode.MESSAGES);
                    rightBottomFragment.setMode(PanelMode.SWAPPABLE);
                    break;
                default:
                    throw new RuntimeException("Invalid fragment configuration");
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void sizePanels(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because onCreateView returns rootView and the framework attaches
        // it.
        rootView = inflater.inflate(R.layout.home_fragment, container, false);

        if (!AppConfig.getInstance().isSetting100()) {
            rootView.findViewById(R.id.homeRightBottomPanel).setVisibility(View.GONE);
            rootView.findViewById(R.id.homeRightTopPanel).setVisibility(View.GONE);
        }

        if ((rootView.findViewById(R.id.homeRightTopPanel).getVisibility() == View.VISIBLE) && (rootView.findViewById(R.id.homeRightBottomPanel).getVisibility() == View.VISIBLE)) {
            rootView.findViewById(R.id.homeLeftPanel).getLayoutParams().width = DisplayUtils.getLeftTileWidth(getActivity());
            rootView.findViewById(R.id.homeLeftPanel).getLayoutParams().height = DisplayUtils.getBottomTileHeight(getActivity());
            rootView.findViewById(R.id.homeRightTopPanel).getLayoutParams().width = DisplayUtils.getRightTileWidth(getActivity());
            rootView.findViewById(R.id.homeRightTopPanel).getLayoutParams().height = DisplayUtils.getTopTileHeight(getActivity());
            rootView.findViewById(R.id.homeRightBottomPanel).getLayoutParams().width = DisplayUtils.getRightTileWidth(getActivity());
            rootView.findViewById(R.id.homeRightBottomPanel).getLayoutParams().height = DisplayUtils.getFallbackSize(getActivity());
        } else {
            rootView.findViewById(R.id.homeLeftPanel).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootView.findViewById(R.id.homeLeftPanel).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must run first: it creates rootView, which this method returns.
        sizePanels(inflater, container);

        SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);

        PanelFragment leftFragment = new PanelFragment();
        leftFragment.setLargeContainer(true);
        PanelFragment rightTopFragment = new PanelFragment();
        rightTopFragment.setLargeContainer(false);
        PanelFragment rightBottomFragment = new PanelFragment();
        rightBottomFragment.setLargeContainer(false);

        // A missing key already yields the slot's default through getString. The catch covers a
        // stored name that is not a PanelMode constant and falls back to the same default.
        try {
            PanelMode mode = PanelMode.valueOf(prefs.getString("HomeLeftFragment", PanelMode.TRIPINFO.name()));
            leftFragment.setMode(mode);
        } catch (IllegalArgumentException iae) { // The saved value is not a valid mode
            leftFragment.setMode(PanelMode.TRIPINFO);
        }

        try {
            PanelMode mode = PanelMode.valueOf(prefs.getString("HomeRightTopFragment",PanelMode.MESSAGES.name()));
            rightTopFragment.setMode(mode);
        } catch (IllegalArgumentException iae) { // The saved value is not a valid mode
            rightTopFragment.setMode(PanelMode.MESSAGES);
        }

        try {
            PanelMode mode = PanelMode.valueOf(prefs.getString("HomeRightBottomFragment",PanelMode.SWAPPABLE.name()));
            rightBottomFragment.setMode(mode);
        } catch (IllegalArgumentException iae) { // The saved value is not a valid mode
            rightBottomFragment.setMode(PanelMode.SWAPPABLE);
        }

        // commit() only schedules the transaction, so findFragmentById may not see these panels
        // until it has run.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.homeLeftPanel, leftFragment)
                .replace(R.id.homeRightTopPanel, rightTopFragment)
                .replace(R.id.homeRightBottomPanel, rightBottomFragment)
                .commit();

        return rootView;
    }

    /**
     * The calling panel's current mode becomes the left slot's mode; arrangePanels does nothing if
     * the left slot already has it.
     */
    @Override
    public void onPanelToggled(PanelFragment caller) {
        arrangePanels(caller.getMode(), false);
    }

    /**
     * TripInfo and Message pop one back-stack entry and move that mode to the left slot. District,
     * Navigation and Shift pick a class name or tag, point the SWAPPABLE panel's SwappableFragment
     * at it and force SWAPPABLE to the left. If no panel holds SWAPPABLE, or its child is not a
     * SwappableFragment, only the pop happens.
     */
    public void onNavigationSelected(MenuSection item) {
        String className = null;

        switch (item) {
            case TripInfo:
                getChildFragmentManager().popBackStack();
                arrangePanels(PanelMode.TRIPINFO, false);
                return;
            case Message:
                getChildFragmentManager().popBackStack();
                arrangePanels(PanelMode.MESSAGES, false);
                return;
            case District:
                className = DistrictFragment.className;
                break;
            case Navigation:
                className = NavigationActivity.className;
                break;
            case Shift:
                className = ShiftFragment.TAG;
                break;
        }

        // className stays null for any MenuSection without a case here, which leaves the panels
        // unchanged.
        if (className != null && !className.isEmpty()) {
            getChildFragmentManager().popBackStack();
            PanelFragment fragment = findPanel(PanelMode.SWAPPABLE);
            if (fragment != null) {
                Fragment swapFragment = fragment.findChildFragment();
                if (swapFragment != null && swapFragment instanceof SwappableFragment) {
                    ((SwappableFragment)swapFragment).setCurrentTag(className);
                    // true re-applies the modes even when SWAPPABLE is already on the left, so
                    // setMode runs again after the tag changes.
                    arrangePanels(PanelMode.SWAPPABLE, true);
                }
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onPause() {
        super.onPause();
        PanelFragment leftFragment = (PanelFragment) getChildFragmentManager().findFragmentById(R.id.homeLeftPanel);
        PanelFragment rightTopFragment = (PanelFragment) getChildFragmentManager().findFragmentById(R.id.homeRightTopPanel);
        PanelFragment rightBottomFragment = (PanelFragment) getChildFragmentManager().findFragmentById(R.id.homeRightBottomPanel);
        SharedPreferences.Editor editor = getActivity().getPreferences(Context.MODE_PRIVATE).edit();
        editor.putString("HomeLeftFragment", leftFragment.getMode().name());
        editor.putString("HomeRightTopFragment", rightTopFragment.getMode().name());
        editor.putString("HomeRightBottomFragment", rightBottomFragment.getMode().name());
        editor.apply();
    }
}
