/*
 * Click handler that asks the message store, obtained with the application context, to sync.
 */
package unnamed;

import android.view.View;

class SyncClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    SyncClickListener(SettingsFragment f){
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        MessageStore.getInstance(fragment.getActivity().getApplicationContext()).sync();
    }
}
