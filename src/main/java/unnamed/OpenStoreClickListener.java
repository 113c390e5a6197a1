/*
 * Hands the store URL from AppConfig, read fresh on each tap, to the fragment's host activity.
 * Once the fragment is detached getActivity is null, the instanceof test fails and the tap is
 * ignored.
 */
package unnamed;

import android.view.View;

class OpenStoreClickListener implements View.OnClickListener {
    final ActionsFragment owner;

    OpenStoreClickListener(ActionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Only a host implementing ResultCallback receives the store URL; any other host ignores
        // the tap.
        if (owner.getActivity() instanceof ResultCallback) {
            ResultCallback callbackActivity = (ResultCallback) owner.getActivity();
            callbackActivity.onResult(AppConfig.getInstance().getStoreUrl());
        }
    }
}
