package androidx.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Keeps the transitions running on each scene root (per thread) and the scene roots
 * whose delayed transition has not started yet.
 */
public class DelayedTransitionManager {

    /**
     * Fallback used when a caller passes null; it is cloned before use, so this shared instance
     * itself is never started here.
     */
    private static Transition sDefaultTransition = new AutoTransition();
    /**
     * Each thread gets its own map, held only weakly; once it is collected,
     * getRunningTransitions() builds a fresh empty one on the next call.
     */
    private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>
            sRunningTransitions = new ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>();

    /**
     * Scene roots with a requested transition that has not reached its pre-draw yet. A root is
     * listed at most once, so a second request for it is ignored until the first starts or is
     * cancelled.
     */
    static ArrayList<ViewGroup> sPendingTransitions = new ArrayList<>();

    /**
     * Returns (and initializes) the map of living, running transitions.
     */
    static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitions = sRunningTransitions.get();
        if (runningTransitions != null) {
            ArrayMap<ViewGroup, ArrayList<Transition>> transitions = runningTransitions.get();
            if (transitions != null) {
                return transitions;
            }
        }
        // Reached when this thread has no map yet or its earlier map was collected.
        ArrayMap<ViewGroup, ArrayList<Transition>> transitions =
                new ArrayMap<ViewGroup, ArrayList<Transition>>();
        runningTransitions = new WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>(transitions);
        sRunningTransitions.set(runningTransitions);
        return transitions;
    }

    private static void sceneChangeRunTransition(ViewGroup sceneRoot, Transition transition) {
        if (transition != null && sceneRoot != null) {
            // One listener handles both the pre-draw start and the detach cancel, and removes
            // itself from both in either case.
            MultiListener listener = new MultiListener(transition, sceneRoot);
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    private static void sceneChangeSetup(ViewGroup sceneRoot, Transition transition) {
        ArrayList<Transition> runningTransitions = getRunningTransitions().get(sceneRoot);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            for (Transition runningTransition : runningTransitions) {
                runningTransition.pause(sceneRoot);
            }
        }
        if (transition != null) {
            transition.captureValues(sceneRoot, true);
        }
        Scene sceneChangeStart = Scene.getCurrentScene(sceneRoot);
        if (sceneChangeStart != null) {
            sceneChangeStart.exit();
        }
    }

    public static void beginDelayedTransition(final ViewGroup sceneRoot, Transition transition) {
        // Dropped while a request for this root is still pending, or when ViewCompat.isLaidOut(sceneRoot) is
        // false.
        if (!sPendingTransitions.contains(sceneRoot) && ViewCompat.isLaidOut(sceneRoot)) {
            sPendingTransitions.add(sceneRoot);

            if (transition == null) {
                transition = sDefaultTransition;
            }
            // Working on a clone lets one Transition be passed for several roots; the end listener
            // added in onPreDraw goes on the clone only.
            transition = transition.clone();

            sceneChangeSetup(sceneRoot, transition);

            Scene.setCurrentScene(sceneRoot, null);

            // Registered last, so the transition starts on the next pre-draw pass rather than
            // inside this call.
            sceneChangeRunTransition(sceneRoot, transition);
        }
    }

    private static class MultiListener implements ViewTreeObserver.OnPreDrawListener,
            View.OnAttachStateChangeListener {

        Transition mTransition;
        ViewGroup mSceneRoot;

        MultiListener(Transition transition, ViewGroup sceneRoot) {
            this.mTransition = transition;
            this.mSceneRoot = sceneRoot;
        }

        private void removeListeners() {
            mSceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            mSceneRoot.removeOnAttachStateChangeListener(this);
        }

        @Override
        public boolean onPreDraw() {
            // Listeners come off first, so each request runs this at most once, even on the early
            // return.
            removeListeners();

            // Don't start the transition if it has been cancelled
            if (!sPendingTransitions.remove(mSceneRoot)) {
                // Returning true lets the frame draw as usual.
                return true;
            }

            // Add to running list, handle end to remove it
            final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions = getRunningTransitions();
            ArrayList<Transition> currentTransitions = runningTransitions.get(mSceneRoot);
            ArrayList<Transition> previousRunningTransitions = null;
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<Transition>();
                runningTransitions.put(mSceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                // Snapshot taken before mTransition joins the list, so only the earlier transitions
                // get resume(mSceneRoot) below, and end callbacks that edit the live list do not
                // disturb that loop.
                previousRunningTransitions = new ArrayList<Transition>(currentTransitions);
            }
            currentTransitions.add(mTransition);
            // The end listener is attached before mTransition is started, so it is in place
            // whenever mTransition ends.
            mTransition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    // Looked up again at end time, so the removal acts on whatever list the map
                    // holds for this root then.
                    ArrayList<Transition> currentTransitions = runningTransitions.get(MultiListener.this.mSceneRoot);
                    currentTransitions.remove(transition);
                }
            });
            mTransition.captureValues(mSceneRoot, false);
            if (previousRunningTransitions != null) {
                for (Transition runningTransition : previousRunningTransitions) {
                    runningTransition.resume(mSceneRoot);
                }
            }
            mTransition.playTransition(mSceneRoot);

            return true;
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            removeListeners();
            // Clearing the pending entry lets a later request for this root be accepted.
            sPendingTransitions.remove(mSceneRoot);
            ArrayList<Transition> runningTransitions = getRunningTransitions().get(mSceneRoot);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (Transition runningTransition : runningTransitions) {
                    runningTransition.resume(mSceneRoot);
                }
            }
            mTransition.clearValues(true);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }
    }
}
