/*
 * Writes the system brightness mode when a checkbox toggles and keeps a brightness seek bar in
 * step with it. Checked selects automatic mode and disables the bar. Unchecked selects manual
 * mode, loads the current system brightness into the bar and enables it.
 */
package unnamed;

import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.SeekBar;

class AutoBrightnessToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Supplies the activity whose content resolver reads and writes the settings.
     */
    final SettingsFragment fragment;
    final SeekBar seekBar;

    AutoBrightnessToggleListener(SettingsFragment f, SeekBar s){
        fragment = f;
        seekBar = s;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        Settings.System.putInt(fragment.getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                isChecked ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        if (!isChecked) {
            int brightness;
            try {
                brightness = Settings.System.getInt(fragment.getActivity().getContentResolver(),Settings.System.SCREEN_BRIGHTNESS);
                seekBar.setProgress(brightness);
                seekBar.setEnabled(true);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            seekBar.setEnabled(false);
        }
    }
}
