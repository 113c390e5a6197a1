package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

class LanguageSelectListener implements AdapterView.OnItemSelectedListener {

    final SettingsFragment fragment;

    LanguageSelectListener(SettingsFragment f){
        fragment = f;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {

        // position indexes languageNames, which must stay aligned with the adapter.
        Locale nextLocale = fragment.localeMap.get(fragment.languageNames.get(position));

        // Acting only on a change stops the selection set in onResume() after recreate from looping.
        if (!nextLocale.equals(fragment.getResources().getConfiguration().locale)) {

            Resources res = fragment.getResources();

            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = nextLocale;


            res.updateConfiguration(conf, dm);

            // Stored as language_country, for example "da_DK".
            AppConfig.getInstance().setAppLocale(nextLocale.getLanguage() + "_" + nextLocale.getCountry());

            // Recreating reloads resources in the new locale.
            fragment.getActivity().recreate();
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        //Nothing to do
    }

}
