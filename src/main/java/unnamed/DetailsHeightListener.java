/*
 * Applies each animated int as the pixel height of the holder's details layout, so the
 * ValueAnimator from PersonViewHolder grows or shrinks it step by step.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class DetailsHeightListener implements ValueAnimator.AnimatorUpdateListener {
    final PersonViewHolder owner;

    DetailsHeightListener(PersonViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = owner.detailsLayout.getLayoutParams();
        layoutParams.height = value;
        // The params are set again so the new height triggers a layout pass.
        owner.detailsLayout.setLayoutParams(layoutParams);
    }
}
