/*
 * Sets up the login screen: it loads the layout, adds a CarEntryFragment on first creation,
 * applies the configured app locale to the resources, and sets screen orientation from a stored
 * preference.
 */
package dk.pelvovia.cobra;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.util.Locale;

import unnamed.AppConfig;
import android.support.v4.app.FragmentActivity;
import unnamed.CarEntryFragment;
import unnamed.FLog;

public class LoginActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// Only on a fresh start, because after recreation the fragment manager restores the
		// existing fragment and adding it again would duplicate it.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new CarEntryFragment()).commit();
		}

		String locale = AppConfig.getInstance().getAppLocale();
		FLog.info("LOCALE", "app locale is: "+locale);
		if (null != locale) {
			Locale nl;
        	// A value such as "da_dk" becomes language "da" with country "DK"; a value without an
        	// underscore is used whole as the language.
        	String[] locarr = locale.split("_");
        	if (locarr.length > 1) {
        		nl = new Locale(locarr[0], locarr[1].toUpperCase());
        	} else {
        		nl = new Locale(locale);
        	}
		    Resources res = getResources();
		    // Change locale settings in the app.
		    DisplayMetrics dm = res.getDisplayMetrics();
		    Configuration conf = res.getConfiguration();
		    conf.locale = nl;
		    res.updateConfiguration(conf, dm);
		}

        
        SharedPreferences sharedPref = getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE);
        // A missing key yields 0, which takes the sensor-following default.
        int rotation = sharedPref.getInt("Rotation", 0);
        switch (rotation) {
		case 1:
			// lock the current orientation
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
			break;
		default:
			// follow the orientation sensor
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}
}
