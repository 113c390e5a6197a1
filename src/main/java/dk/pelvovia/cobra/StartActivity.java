/*
 * Entry screen that installs a crash handler, logs the start and applies the configured locale to
 * the app resources. It then opens the setup wizard if the private "Provisioned" flag is unset, or
 * otherwise resets and refetches the central, taximeter and state singletons. A please-wait dialog
 * is shown from onResume until onPause.
 */
package dk.pelvovia.cobra;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import dk.pelvovia.cobralib.wizard.WizardActivity;

import java.util.Locale;

import unnamed.CentralLocator;
import unnamed.CrashHandlerInstaller;
import unnamed.FLog;
import unnamed.AppConfig;
import unnamed.StateManager;
import unnamed.TaximeterFactory;

public class StartActivity extends Activity {
	
	private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	CrashHandlerInstaller.install(this);
    	// The start message is read before the locale override below, so it uses the device's
    	// locale.
    	FLog.logEvent(getResources().getString(R.string.application_started));
		// Setting the locale
	    String locale = AppConfig.getInstance().getAppLocale();
		if (locale != null) {
			Locale l = null;
			// For example, "da_dk" becomes language "da" with country "DK", and anything after a
			// second underscore is ignored.
			String[] parts = locale.split("_");
			if (parts.length > 1) {
				l = new Locale(parts[0], parts[1].toUpperCase());
			} else {
				l = new Locale(locale);
			}
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = l;
			res.updateConfiguration(conf, dm);
		}
    	
    	SharedPreferences preferences = getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE);
    	
    	// The flag defaults to false, so a first run with nothing stored goes to the wizard.
    	if (!preferences.getBoolean("Provisioned", false)) {
    		Intent intent = new Intent(this, WizardActivity.class);
    		startActivity(intent);
    	} else {
    		// Each singleton is reset before it is fetched, so every creation rebuilds them with
    		// the application context.
    		CentralLocator.reset();
    		CentralLocator.getCentral(getApplicationContext());
    		TaximeterFactory.reset();
    		TaximeterFactory.getTaximeter(getApplicationContext());
    		StateManager.getInstance().reset();
    	}
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// This relies on onResume always running before onPause, so the dialog is set here.
    	progressDialog.dismiss();
    	progressDialog = null;
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		progressDialog = ProgressDialog.show(this, 
                getString(R.string.common_progress_dialog_please_wait_title),
                getString(R.string.common_progress_dialog_please_wait_text));
	}
}
