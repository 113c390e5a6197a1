/*
 * Logs the user out. It notifies the state manager, clears trips, messages, system configs and
 * users and cars, and records in private preferences that the device is no longer provisioned. It
 * then starts StartActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import dk.pelvovia.cobra.StartActivity;

class LogoutClickListener implements View.OnClickListener {
    final ActionsFragment owner;

    LogoutClickListener(ActionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        StateManager.getInstance().sendLogout();
        TripManager.getInstance(owner.getActivity().getApplicationContext()).clearAll();
        MessageStore.getInstance(owner.getActivity().getApplicationContext()).clear();
        Config.getInstance(owner.getActivity().getApplicationContext()).clearSystemConfigs();
        Config.getInstance(owner.getActivity().getApplicationContext()).clearUsersAndCars();

        SharedPreferences prefs = owner.getActivity().getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("Provisioned", false);
        // commit writes synchronously, so the Provisioned flag is already stored when
        // StartActivity launches and reads the preferences.
        editor.commit();

        owner.startActivity(new Intent(owner.getActivity(), StartActivity.class));
    }
}
