/*
 * Sets the holder's notes layout to GONE when its animator ends. PersonViewHolder attaches it to
 * the animator that shrinks the notes layout to zero height. Start, cancel and repeat do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

class NotesCollapseListener implements Animator.AnimatorListener {
    final PersonViewHolder owner;

    NotesCollapseListener(PersonViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        owner.notesLayout.setVisibility(View.GONE);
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
