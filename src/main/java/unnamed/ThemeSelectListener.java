/*
 * Saves a newly chosen theme and recreates the activity. A selection equal to themeIndex, such as
 * the one onResume sets after each recreate, does nothing, which stops the recreate from looping.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ThemeSelectListener implements AdapterView.OnItemSelectedListener {

    final SettingsFragment fragment;

    ThemeSelectListener(SettingsFragment f){
        fragment = f;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {

        if (fragment.themeIndex != position) {

            AppConfig.getInstance().setAppTheme(fragment.themeAdapter.getItem(position));

            fragment.getActivity().recreate();
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        //Nothing to do
    }

}
