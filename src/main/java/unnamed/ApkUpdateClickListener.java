/*
 * Button click handler that starts an APK update check. It first copies the activity's current
 * product code into the shared AppConfig, then asks the activity's update manager to check the
 * configured store URL.
 */
package unnamed;

import android.view.View;

import dk.pelvovia.cobralib.wizard.WizardActivity;

public class ApkUpdateClickListener implements View.OnClickListener {
    final WizardActivity activity;

    public ApkUpdateClickListener(WizardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // This must come before the check, because buildRequestBody reads the product code from
        // AppConfig when the request is built.
        AppConfig.getInstance().setProductCode(WizardActivity.getProductCodeSource(activity).getProductCode());
        WizardActivity.getUpdateManager(activity).checkForUpdate(AppConfig.getInstance().getStoreUrl(), DownloadType.APK);
    }
}
