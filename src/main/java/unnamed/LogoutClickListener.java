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
        // The logout event is sent first, then local trips, messages, system configs, users and
        // cars are cleared.
        StateManager.getInstance().sendLEvent();
        TripManager.getInstance(owner.h().getApplicationContext()).clearAll();
        MessageStore.getInstance(owner.h().getApplicationContext()).clear();
        Config.getInstance(owner.h().getApplicationContext()).clearSystemConfigs();
        Config.getInstance(owner.h().getApplicationContext()).clearUsersAndCars();

        SharedPreferences prefs = owner.h().getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("Provisioned", false);
        // commit writes synchronously, so the flag is stored before StartActivity opens.
        editor.commit();

        owner.startActivity(new Intent(owner.h(), StartActivity.class));
    }
}
