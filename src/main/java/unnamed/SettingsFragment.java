/*
 * Builds a settings screen with theme, language and rotation spinners, a brightness bar with an
 * automatic-mode checkbox, and a sync button. onCreateView hides the language and theme rows when
 * the config disables them, but still fills all three adapters, reads the current brightness and
 * applies the saved orientation. The listeners keep a reference to this fragment and read or write
 * its package fields: the locale map and names, themeIndex, rotation and the two adapters.
 * onResume then selects the current language and theme. Each selection listener acts only on a
 * real change, and a language or theme change recreates the activity.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;

import dk.pelvovia.cobra.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Settings screen for language, theme, brightness and orientation. Selection listeners attached in
 * onResume() are removed in onPause().
 */
public class SettingsFragment extends Fragment {

    /**
     * Portrait with value 0 comes first, then landscape with value 1. OrientationSelectListener
     * reads the value of the chosen item.
     */
    ArrayAdapter<SpinnerOption> rotationAdapter;

    private Spinner rotationSpinner;
    private Spinner languageSpinner;
    private Button syncButton;


    /**
     * ThemeSelectListener saves the item at the selected position of this adapter as the app
     * theme.
     */
    ArrayAdapter<ThemeItem> themeAdapter;
    private Spinner themeSpinner;
    /**
     * Keyed by display name. languageNames holds the same keys sorted, so its index matches the
     * language spinner position.
     */
    final Map<String, Locale> localeMap = new HashMap<String, Locale>();
    ArrayList<String> languageNames;
    /**
     * Adapter position of the current app theme. It stays 0 when no item id matches, and
     * ThemeSelectListener compares each selection with it.
     */
    int themeIndex = 0;
    /**
     * Orientation value: 1 locks the orientation, and any other value follows the sensor. Kept in
     * step with the stored "Rotation" preference.
     */
    int rotation = 0;

    /**
     * Fills the theme adapter with a copy of each configured theme that carries its localized
     * display name, then stores in themeIndex the first position whose id equals the current
     * theme's id.
     */
    private void setupThemeSpinner(View view) {

        themeSpinner = (Spinner) view.findViewById(R.id.themeSpinner);
        themeAdapter = new ArrayAdapter<ThemeItem>(getActivity(), R.layout.app_spinner_item);

        // The unchecked cast assumes getThemeList() holds ThemeItem elements.
        for (ThemeItem item : (List<ThemeItem>) AppConfig.getInstance().getThemeList()) {
            themeAdapter.add(new ThemeItem(item.getId(), item.getDisplayName(getActivity().getApplicationContext())));
        }
        int currentId = AppConfig.getInstance().getAppTheme().getId();

        for (int i = 0; i < themeAdapter.getCount(); i++) {
            ThemeItem item = themeAdapter.getItem(i);
            if (item.getId() == currentId) {
                themeIndex = i;
                break;
            }
        }
        // The selection is applied in onResume(), not here.
        themeSpinner.setAdapter(themeAdapter);
    }

    /**
     * Builds localeMap from the comma-separated supported language codes, compared in lower case.
     * Aliases share one display-name key, so "DK,da,en" gives two entries. Codes are not trimmed,
     * so in "da, en" the " en" matches nothing and is skipped, like any unknown code.
     */
    private void setupLanguageSpinner(View view) {

        languageSpinner = (Spinner) view.findViewById(R.id.languageSpinner);

        // Cleared so that a later onCreateView keeps no languages from an earlier call.
        localeMap.clear();
        String languages = AppConfig.getInstance().getSupportedLanguages();
        if (languages != null && !languages.isEmpty()) {
            for (String lang : languages.toLowerCase().split("\\,")) {
                if (lang.equals("da") || lang.equals("dk")) {
                    localeMap.put(getActivity().getString(R.string.language_dk), new Locale("da", "DK"));
                } else if (lang.equals("en") || lang.equals("gb") || lang.equals("us")) {
                    localeMap.put(getActivity().getString(R.string.language_en), new Locale("en", "US"));
                } else if (lang.equals("sv") || lang.equals("se")) {
                    localeMap.put(getActivity().getString(R.string.language_se), new Locale("sv", "SE"));
                } else if (lang.equals("de")) {
                    localeMap.put(getActivity().getString(R.string.language_de), new Locale("de", "DE"));
                } else if (lang.equals("no")) {
                    localeMap.put(getActivity().getString(R.string.language_no), new Locale("no", "NO"));
                } else if (lang.equals("fi")) {
                    localeMap.put(getActivity().getString(R.string.language_fi), new Locale("fi", "FI"));
                }
            }
        }

        // When no codes match, this list and the spinner are empty, and onResume selects nothing.
        languageNames = new ArrayList<String>(localeMap.keySet());
        Collections.sort(languageNames);

        ArrayAdapter<String> languagesAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.app_spinner_item, languageNames);

        languageSpinner.setAdapter(languagesAdapter);
    }

    /**
     * Builds the two rotation options, restores the saved value (default 0, portrait), selects the
     * matching entry and requests the orientation, all before the listener is attached.
     */
    private void setupRotationSpinner(View view) {
        rotationAdapter = new ArrayAdapter<SpinnerOption>(getActivity(),R.layout.app_spinner_item);
        rotationAdapter.add(new SpinnerOption(getActivity().getString(R.string.portrait),0));
        rotationAdapter.add(new SpinnerOption(getActivity().getString(R.string.landscape),1));

        rotationSpinner = (Spinner) view.findViewById(R.id.rotationSpinner);

        rotationSpinner.setAdapter(rotationAdapter);

        SharedPreferences prefs = getActivity().getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE);
        // A saved value other than 0 or 1 matches no entry, so the spinner stays at position 0
        // while the orientation follows the sensor.
        rotation = prefs.getInt("Rotation", 0);
        for(int i=0;i<rotationAdapter.getCount();i++){
            if (rotationAdapter.getItem(i).value == rotation){
                rotationSpinner.setSelection(i);
            }
        }
        if (rotation == 1) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        // Attached last, so the first selection callback sees an unchanged rotation and writes
        // nothing.
        rotationSpinner.setOnItemSelectedListener(new OrientationSelectListener(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // The orientation label is hidden when the display is at 0 or 180 degrees and stays
        // visible at 90 or 270.
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                view.findViewById(R.id.textOrientation).setVisibility(View.GONE);
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                break;
        }
        // Only hides the rows. Both spinners are still populated below, because onResume() reads their
        // state.
        if (!AppConfig.getInstance().isSetting108() || AppConfig.getInstance().getSupportedLanguages() == null || AppConfig.getInstance().getSupportedLanguages().isEmpty()) {
            view.findViewById(R.id.textLanguageLabel).setVisibility(View.GONE);
            view.findViewById(R.id.languageSpinner).setVisibility(View.GONE);
        }
        if (!AppConfig.getInstance().isSetting109() || AppConfig.getInstance().getThemeList() == null || AppConfig.getInstance().getThemeList().isEmpty()) {
            view.findViewById(R.id.textThemeLabel).setVisibility(View.GONE);
            view.findViewById(R.id.themeSpinner).setVisibility(View.GONE);
        }

        // These must run before onResume(), which uses languageNames, themeIndex and the spinners.
        setupLanguageSpinner(view);
        setupThemeSpinner(view);
        setupBrightness(view);
        setupRotationSpinner(view);

        // The button is only looked up here; onResume gives it its click listener.
        syncButton = (Button) view.findViewById(R.id.syncSend);
        return view;
    }

    /**
     * Reads the system brightness into the bar, attaches both listeners, then sets the checkbox
     * from the system mode. Because the listeners are attached first, checking the box in
     * automatic mode runs the toggle listener.
     */
    void setupBrightness(View view){

        SeekBar brightnessBar = (SeekBar) view.findViewById(R.id.brightnessBar);

        CheckBox autoBox = (CheckBox) view.findViewById(R.id.autoBox);
        // Starts disabled; the toggle listener enables it for manual mode.
        brightnessBar.setEnabled(false);
        // If a setting is missing, the exception is logged and every later step is skipped. A
        // missing brightness therefore leaves both controls without listeners.
        try {
            // The raw system value is used as progress; SeekBar clamps it to the bar's max.
            brightnessBar.setProgress(Settings.System.getInt(getActivity().getContentResolver(),Settings.System.SCREEN_BRIGHTNESS));
            brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
            autoBox.setOnCheckedChangeListener(new AutoBrightnessToggleListener(this,brightnessBar));
            autoBox.setChecked(Settings.System.getInt(getActivity().getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        themeSpinner.setOnItemSelectedListener(new ThemeSelectListener(this));
        languageSpinner.setOnItemSelectedListener(new LanguageSelectListener(this));
        syncButton.setOnClickListener(new SyncClickListener(this));

        // Selects the language whose Locale equals the current configuration locale; if none
        // matches, the spinner keeps its position. The listener is already attached, and it
        // ignores this selection because the locale is unchanged.
        Locale currentLocale = getResources().getConfiguration().locale;
        for (int i = 0; i < languageNames.size(); i++) {
            if (currentLocale.equals(localeMap.get(languageNames.get(i)))) {
                languageSpinner.setSelection(i);
            }
        }

        // ThemeSelectListener receives a position equal to themeIndex and does nothing, so no
        // recreate is triggered.
        themeSpinner.setSelection(themeIndex);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Detached to mirror onResume().
        themeSpinner.setOnItemSelectedListener(null);
        languageSpinner.setOnItemSelectedListener(null);
        syncButton.setOnClickListener(null);
    }
}
