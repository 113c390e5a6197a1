package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

/**
 * Supplies a transition epicenter from the holder's on-screen view bounds.
 */
final class EpicenterRectCallback extends Transition.EpicenterCallback {
  private Rect epicenterRect;

  final ViewHolder holder;

  EpicenterRectCallback(ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public Rect onGetEpicenter(Transition transition) {
    // Computed once and cached. It returns null until holder.view exists.
    if (epicenterRect == null && holder.view != null) {
      epicenterRect = TransitionUtils.getViewBoundsOnScreen(holder.view);
    }
    return epicenterRect;
  }
}
