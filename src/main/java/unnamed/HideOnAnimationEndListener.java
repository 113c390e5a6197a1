/*
 * Once the collapse animation ends, sets the panel's second row to GONE so it leaves the layout.
 * Android also calls onAnimationEnd after a cancel, so a cancelled collapse hides the row too.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

class HideOnAnimationEndListener implements Animator.AnimatorListener {

    final ButtonPanel panel;

    HideOnAnimationEndListener(ButtonPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        panel.row2.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator arg0) {
        // not implemented
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
        // not implemented
    }

    @Override
    public void onAnimationStart(Animator arg0) {
        // not implemented
    }
}
