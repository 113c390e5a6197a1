/*
 * Writes the seek bar's progress straight into the system screen brightness while the user drags
 * it; the two touch callbacks have empty bodies.
 */
package unnamed;

import android.provider.Settings;
import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

    final SettingsFragment fragment;

    BrightnessSeekListener(SettingsFragment f){
        fragment = f;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are written. Programmatic setProgress calls, such as loading the current
        // brightness, pass fromUser false and never write back.
        if (fromUser){
            Settings.System.putInt(fragment.getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Nothing to do
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Nothing to do
    }

}
