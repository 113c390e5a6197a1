/*
 * Copies each animated int into the height of the holder's notes layout, so the ValueAnimator from
 * PersonViewHolder resizes it frame by frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class NotesHeightListener implements ValueAnimator.AnimatorUpdateListener {
    final PersonViewHolder owner;

    NotesHeightListener(PersonViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = owner.notesLayout.getLayoutParams();
        layoutParams.height = value;
        // The params are set again so the height change triggers a new layout.
        owner.notesLayout.setLayoutParams(layoutParams);
    }
}
