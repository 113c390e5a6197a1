/*
 * Runs the device provisioning wizard: a product-code fragment sits above a Next button whose
 * click listener starts the update chain through the shared UpdateManager. The activity listens to
 * that manager only while it is started, and it drives the chain from the manager's callbacks. An
 * up-to-date APK triggers the config check, and a downloaded APK is handed to the system package
 * installer. A config that installs, or is already current, writes the Provisioned flag and
 * restarts the app. Any failure shows an error dialog and ends the chain at that step.
 */
package dk.pelvovia.cobralib.wizard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import java.io.File;

import dk.pelvovia.cobra.R;

import unnamed.ApkUpdateClickListener;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.ConfigUpdater;
import unnamed.DownloadType;
import unnamed.FLog;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.NoOpDialogClickListener;
import unnamed.ProductCodeFragment;
import unnamed.UpdateListener;
import unnamed.UpdateManager;

/**
 * Provisioning: the driver enters the product code and Next runs the update chain APK, then
 * CONFIG. Once the config is installed or up to date the device counts as provisioned and the app
 * restarts.
 */
public class WizardActivity extends FragmentActivity implements UpdateListener {

	private static final String TAG = WizardActivity.class.getSimpleName();

	private ProductCodeFragment productCodeFragment;
	private UpdateManager updateManager;

	/**
	 * Static accessors give code that holds the activity access to the private fragment and update
	 * manager. Both are null until onCreate has run.
	 */
	public static ProductCodeFragment getProductCodeSource(WizardActivity activity) {
		return activity.productCodeFragment;
	}

	public static UpdateManager getUpdateManager(WizardActivity activity) {
		return activity.updateManager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ProductCodeFragment has no no-arg constructor, so the fragment manager cannot restore it
		// after recreation. No state is restored; the fragment is added anew every time and
		// refills the stored product code.
		super.onCreate(null);
		setContentView(LayoutRes.wizard_activity);

		// Created once per activity instance and reused across every start and stop cycle, because
		// onStart and onStop only start and stop it.
		updateManager = new UpdateManager(this);

		Button nextButton = (Button) findViewById(IdRes.buttonNext);
		nextButton.setOnClickListener(new ApkUpdateClickListener(this));

		// The layout supplies the button, so it must be looked up before the fragment that
		// receives it is created.
		productCodeFragment = new ProductCodeFragment(nextButton);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, productCodeFragment).commit();
	}

	@Override
	protected void onStart() {
		super.onStart();
		updateManager.start();
		// Paired with removeListener in onStop, so update callbacks reach this activity only while
		// it is started.
		updateManager.addListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		updateManager.removeListener(this);
		updateManager.stop();
	}

	/**
	 * Only a config that is installed or already current marks the device provisioned.
	 */
	private void setProvisioned() {
		SharedPreferences preferences = getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE);
		// commit() writes the flag synchronously, so it is stored before restartApp is called.
		preferences.edit().putBoolean("Provisioned", true).commit();
		AppUtils.restartApp(this);
	}

	@Override
	public void onUpToDate(DownloadType downloadType) {
		FLog.info(TAG, "update type: " + downloadType.toString() + " is up to date");
		switch (downloadType) {
			case APK:
				// The APK step has passed, so the chain moves on to the config check against the
				// store URL from AppConfig.
				updateManager.checkForUpdate(AppConfig.getInstance().getStoreUrl(), DownloadType.CONFIG);
				break;
			case CONFIG:
				setProvisioned();
				break;
			default:
				break;
		}
	}

	@Override
	public void onUpdateReady(DownloadType downloadType, String filePath) {
		FLog.info(TAG, "update download type: " + downloadType.toString() + " done");
		if (downloadType == DownloadType.APK) {
			FLog.logEvent(TAG, getString(R.string.update_installed) + ": " + downloadType.toString());
			// The downloaded APK is opened with the system installer under the package-archive
			// MIME type. The CONFIG step is not started from this branch.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else if (downloadType == DownloadType.CONFIG) {
			ConfigUpdater updater = new ConfigUpdater(getApplicationContext());
			if (updater.installFromFile(filePath)) {
				FLog.logEvent(TAG, getString(R.string.update_installed) + ": " + downloadType.toString());
				setProvisioned();
			} else {
				// A config file that fails to install is reported the same way as a failed
				// download, so the device stays unprovisioned.
				onUpdateFailed(downloadType);
			}
		}
	}

	@Override
	public void onUpdateFailed(DownloadType downloadType) {
		FLog.logEvent(getString(R.string.update_failed) + ": " + downloadType.toString());
		// Nothing here retries the update, so the chain stops at the failed step and only this
		// dialog reports it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.update_failed) + ": " + downloadType.toString())
				.setTitle(getString(R.string.errorTitle));
		builder.setPositiveButton(R.string.ok, new NoOpDialogClickListener(this));
		builder.create().show();
	}

	@Override
	public void onDownloadStarted(DownloadType downloadType) {
		FLog.info(TAG, "update start download type: " + downloadType.toString());
	}
}
