package unnamed;

import android.view.View;

class ClearStatusListener implements View.OnClickListener {
    final ActionsFragment owner;

    ClearStatusListener(ActionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The cast fixes which one-argument sendEvent overload receives null.
        StateManager.getInstance().sendEvent((String) null);
    }
}
