/*
 * Sets the holder's details layout to GONE when the animator it is attached to ends.
 * PersonViewHolder attaches it to the animator that shrinks the details layout to height 0. Start,
 * cancel and repeat are ignored.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

class DetailsCollapseListener implements Animator.AnimatorListener {
    final PersonViewHolder owner;

    DetailsCollapseListener(PersonViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.detailsLayout.setVisibility(View.GONE);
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
