package unnamed;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Map;

/**
 * Helpers that take transitions as Object and cast them to android.transition.Transition. A
 * non-null value of another type throws ClassCastException.
 */
class TransitionUtils {

    /**
     * null passes through. The clone keeps later changes to targets or callbacks off the original.
     */
    public static Object cloneTransition(Object transition) {
        Object clone = null;
        if (transition != null) {
            clone = ((Transition) transition).clone();
        }
        return clone;
    }

    /**
     * Appends the visible views under from to fromViews, removes the named shared views, and
     * targets the transition at the rest. Returns null when nothing is left, so no empty
     * transition runs. fromViews is changed in place and is not cleared first.
     */
    public static Object filterTransitionTargets(Object transition, View from,
                                                 ArrayList<View> fromViews, Map<String, View> namedViews) {
        if (transition != null) {
            findVisibleViews(fromViews, from);
            if (namedViews != null) {
                fromViews.removeAll(namedViews.values());
            }
            if (fromViews.isEmpty()) {
                transition = null;
            } else {
                addTargets((Transition)transition, fromViews);
            }
        }
        return transition;
    }

    public static Object mergeTransitions(Object enterTransition,
                                          Object sharedElementTransition, Object exitTransition, boolean mergeSharedFirst) {
        Transition enter = (Transition) enterTransition;
        Transition shared = (Transition) sharedElementTransition;
        Transition exit = (Transition) exitTransition;
        boolean haveEnter = enter != null;
        boolean haveShared = shared != null;
        boolean haveExit = exit != null;
        Object transition = null;
        // If enter or shared is missing, or mergeSharedFirst is set, all present transitions run
        // together. With all three null, an empty set is returned.
        if (!haveEnter || !haveShared || mergeSharedFirst) {
            TransitionSet transitionSet = new TransitionSet();
            if (haveEnter) {
                transitionSet.addTransition(enter);
            }
            if (haveShared) {
                transitionSet.addTransition(shared);
            }
            if (haveExit) {
                transitionSet.addTransition(exit);
            }
            transition = transitionSet;
        } else {
            Transition tempTransition = null;
            if (haveShared && haveEnter) {
                    // Shared elements move first, then the enter transition runs. Exit runs
                    // alongside this sequence.
                    tempTransition = new TransitionSet()
                        .addTransition(shared).addTransition(enter)
                        .setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
            } else if (haveShared) {
                tempTransition = shared;
            } else if (haveEnter) {
                tempTransition = enter;
            }
            if (haveExit) {
                TransitionSet transitionSet = new TransitionSet();
                if (tempTransition != null) {
                    transitionSet.addTransition(tempTransition);
                }
                transitionSet.addTransition(exit);
                transition = transitionSet;
            } else {
                transition = tempTransition;
            }
        }
        return transition;
    }

    public static String getTransitionName(View view) {
        return view.getTransitionName();
    }

    private static void setEpicenterCallback(Transition transition,
                                             final ViewHolder viewHolder) {
        if (transition != null) {
            transition.setEpicenterCallback(new EpicenterRectCallback(viewHolder));
        }
    }

    public static void scheduleTransitionOnPreDraw(View destinationView,
                                                   final View anchoredView, Object enterTransition,
                                                   ArrayList<View> enterChildren,
                                                   Object sharedElementTransition,
                                                   ArrayList<View> sharedElements, Object exitTransition,
                                                   ArrayList<View> exitChildren, Object sharedElementsTransitionSequence,
                                                   ArrayList<View> transitioningViews, Map<String, View> namedViews) {
        final Transition enter = (Transition) enterTransition;
        final Transition shared = (Transition) sharedElementTransition;
        final Transition exit = (Transition) exitTransition;
        final Transition sharedElements_transition = (Transition) sharedElementsTransitionSequence;
        // Nothing is scheduled without the sequence transition. The listener does its work just
        // before the next draw of destinationView.
        if (sharedElements_transition != null) {
            final ViewTreeObserver treeObserver = destinationView.getViewTreeObserver();
            treeObserver.addOnPreDrawListener(new PreDrawTransitionListener(
                    destinationView, enter, anchoredView, enterChildren,
                    shared, sharedElements, exit, exitChildren, namedViews,
                    transitioningViews, sharedElements_transition));
        }
    }

    public static void beginDelayedTransition(ViewGroup viewGroup,
                                              Object sceneRoot_transition_after) {
        TransitionManager.beginDelayedTransition(viewGroup,
                (Transition) sceneRoot_transition_after);
    }

    public static void setEpicenterToView(Object transition, View view) {
        Transition transition2 = (Transition) transition;
        // The epicenter is fixed at the view's bounds at this moment; later moves of the view are
        // not followed.
        Rect viewRect = getViewBoundsOnScreen(view);
        transition2.setEpicenterCallback(new FixedEpicenterCallback(viewRect));
    }

    public static void excludeTarget(Object transitionObject,
                                     View viewObject, boolean canExclude) {
        ((Transition) transitionObject)
                .excludeTarget(viewObject, canExclude);
    }

    public static void configureTransitions(Object enterTransition,
                                            Object sharedElementTransition, View container,
                                            ViewProvider viewProvider, View object,
                                            ViewHolder viewHolder,
                                            Map<String, String> nameOverrides,
                                            ArrayList<View> enterViews,
                                            Map<String, View> namedViews, ArrayList<View> sharedElementViews) {
        // With neither transition present, nothing is targeted and no pre-draw listener is added.
        if ((enterTransition != null) || (sharedElementTransition != null)) {
            final Transition enter = (Transition) enterTransition;
            if (enter != null) {
                // The enter transition targets only this single view.
                enter.addTarget(object);
            }
            if (sharedElementTransition != null) {
                final Transition shared = (Transition) sharedElementTransition;
                addTargets(shared, sharedElementViews);
            }
            if (viewProvider != null) {
                final ViewTreeObserver treeObserver = container
                        .getViewTreeObserver();
                treeObserver.addOnPreDrawListener(new NamedPreDrawListener(
                        container, viewProvider, nameOverrides,
                        namedViews, enter, enterViews));
            }
            // Does nothing when enter is null.
            setEpicenterCallback(enter, viewHolder);
        }
    }

    public static void removeTargets(Object transition,
                                     ArrayList<View> views) {
        int len = views.size();
        Transition transition2 = (Transition) transition;
        for (int i = 0; i < len; i++) {
            transition2.removeTarget(views.get(i));
        }
    }

    public static void findNamedViews(Map<String, View> namedViews,
                                      View containerView) {
        // A view that is not VISIBLE keeps its whole subtree out of the map. Names are keys, so a
        // later view in depth-first order replaces an earlier one with the same name.
        if (containerView.getVisibility() == View.VISIBLE) {
            final String name = getTransitionName(containerView);
            if (name != null) {
                namedViews.put(name, containerView);
            }
            if (containerView instanceof ViewGroup) {
                final ViewGroup parent = (ViewGroup) containerView;
                int childrenCount = parent.getChildCount();
                for (int i = 0; i < childrenCount; i++) {
                    findNamedViews(namedViews, parent.getChildAt(i));
                }
            }
        }
    }

    public static void addTargets(Object transition,
                                  ArrayList<View> transitioningViews) {
        Transition transition2 = (Transition) transition;
        // The size is read once, so the list must not change during the loop.
        int len = transitioningViews.size();
        for (int i = 0; i < len; i++) {
            transition2.addTarget(transitioningViews.get(i));
        }
    }

    private static void findVisibleViews(ArrayList<View> transitioningViews,
                                         View e) {
        // Invisible or gone views are skipped together with their children.
        if (e.getVisibility() != View.VISIBLE) {
            return;
        } else if (e instanceof ViewGroup) {
            final ViewGroup parent = (ViewGroup) e;
            // a transition group is animated as a whole instead of per child
            if (parent.isTransitionGroup()) {
                transitioningViews.add(parent);
            } else {
                int childrenCount = parent.getChildCount();
                for (int i = 0; i < childrenCount; i++) {
                    findVisibleViews(transitioningViews, parent.getChildAt(i));
                }
            }
        } else {
            transitioningViews.add(e);
        }
    }

    static Rect getViewBoundsOnScreen(View view) {
        final Rect epicenter = new Rect();
        final int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        // For example, a view at (10, 20) on screen, 100 wide and 50 high, gives Rect(10, 20, 110,
        // 70).
        epicenter.set(loc[0], loc[1],
                loc[0] + view.getWidth(), loc[1] + view.getHeight());
        return epicenter;
    }


}
