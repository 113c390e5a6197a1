/*
 * Applies the orientation chosen in the settings spinner: value 1 locks the current orientation,
 * and any other value follows the sensor. The choice is saved in the "CobraPreferences" file,
 * where setupRotationSpinner reads it back on the next view creation.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.AdapterView;

class  OrientationSelectListener implements AdapterView.OnItemSelectedListener{


    final SettingsFragment fragment;

    OrientationSelectListener(SettingsFragment f){
        fragment = f;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {

        // setupRotationSpinner sets rotation before attaching this listener, so the callback for
        // the restored selection matches and writes nothing.
        if (fragment.rotation != fragment.rotationAdapter.getItem(position).value) {

            fragment.rotation = fragment.rotationAdapter.getItem(position).value;

            if (fragment.rotation == 1) {
                // This locks whatever orientation the screen has now; it does not force landscape.
                fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
            } else {
                fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }

            // The file name and "Rotation" key must match those read in setupRotationSpinner, or
            // the choice is not restored.
            SharedPreferences prefs = fragment.getActivity().getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE);
            prefs.edit().putInt("Rotation", fragment.rotation).apply();
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        //Nothing to do
    }

}
