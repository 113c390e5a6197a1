/*
 * Writes each animated int into the height of the holder's actions layout, so a ValueAnimator
 * built by PersonViewHolder resizes that layout frame by frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ActionsHeightListener implements ValueAnimator.AnimatorUpdateListener {
    final PersonViewHolder owner;

    ActionsHeightListener(PersonViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = owner.actionsLayout.getLayoutParams();
        layoutParams.height = value;
        // The params are set again so the new height triggers a layout pass; changing the field
        // alone would not redraw.
        owner.actionsLayout.setLayoutParams(layoutParams);
    }
}
