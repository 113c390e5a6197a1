/*
 * Sets the holder's actions layout to GONE when the animator it is attached to ends.
 * PersonViewHolder attaches it to the animator that shrinks that layout to height 0. Start, cancel
 * and repeat do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

class ActionsCollapseListener implements Animator.AnimatorListener {
    final PersonViewHolder owner;

    ActionsCollapseListener(PersonViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.actionsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
