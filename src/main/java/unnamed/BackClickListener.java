/*
 * Click handler that, when its view is tapped, asks the owning TaximeterMenuFragment to clear its
 * back stack.
 */
package unnamed;

import android.view.View;

/**
 * Listener that clears the fragment's back stack.
 */
class BackClickListener implements View.OnClickListener {

    final TaximeterMenuFragment fragment;

    BackClickListener(TaximeterMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.clearBackStack();
    }
}
