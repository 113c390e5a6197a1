package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

/**
 * Returns the same Rect for every transition, so later changes to that Rect show up.
 */
final class FixedEpicenterCallback extends Transition.EpicenterCallback {

    final Rect epicenter;

    FixedEpicenterCallback(Rect r) {
        epicenter = r;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        return epicenter;
    }
}
