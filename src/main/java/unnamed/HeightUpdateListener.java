/*
 * On each animation frame, writes the animator's Integer value into the second row's layout height
 * and reapplies the params so the row is laid out at that size.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final ButtonPanel panel;

    HeightUpdateListener(ButtonPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int val = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = panel.row2.getLayoutParams();
        layoutParams.height = val;
        panel.row2.setLayoutParams(layoutParams);
    }

}
