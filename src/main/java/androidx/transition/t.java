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
public class t {

    /**
     * Fallback used when a caller passes null; it is cloned before use, so this shared instance
     * itself is never started here.
     */
    private static Transition a_5 = new AutoTransition();
    /**
     * Each thread gets its own map, held only weakly; once it is collected, a() builds a fresh
     * empty one on the next call.
     */
    private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>
            b = new ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>();

    /**
     * Scene roots with a requested transition that has not reached its pre-draw yet. A root is
     * listed at most once, so a second request for it is ignored until the first starts or is
     * cancelled.
     */
    static ArrayList<ViewGroup> c = new ArrayList<>();

    /**
     * Returns (and initializes) the map of living, running transitions.
     */
    static ArrayMap<ViewGroup, ArrayList<Transition>> a() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitions = b.get();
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
        b.set(runningTransitions);
        return transitions;
    }

    private static void b(ViewGroup sceneRoot, Transition transition) {
        if (transition != null && sceneRoot != null) {
            // One listener handles both the pre-draw start and the detach cancel, and removes
            // itself from both in either case.
            a_2 listener = new a_2(transition, sceneRoot);
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    private static void c(ViewGroup sceneRoot, Transition transition) {
        ArrayList<Transition> runningTransitions = a().get(sceneRoot);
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

    public static void a(final ViewGroup sceneRoot, Transition transition) {
        // Dropped while a request for this root is still pending, or when ViewCompat.isLaidOut(sceneRoot) is
        // false.
        if (!c.contains(sceneRoot) && ViewCompat.isLaidOut(sceneRoot)) {
            c.add(sceneRoot);

            if (transition == null) {
                transition = a_5;
            }
            // Working on a clone lets one Transition be passed for several roots; the end listener
            // added in onPreDraw goes on the clone only.
            transition = transition.clone();

            c(sceneRoot, transition);

            Scene.setCurrentScene(sceneRoot, null);

            // Registered last, so the transition starts on the next pre-draw pass rather than
            // inside this call.
            b(sceneRoot, transition);
        }
    }

    private static class a_2 implements ViewTreeObserver.OnPreDrawListener,
            View.OnAttachStateChangeListener {

        Transition U5;
        ViewGroup V5;

        a_2(Transition transition, ViewGroup sceneRoot) {
            this.U5 = transition;
            this.V5 = sceneRoot;
        }

        private void a() {
            V5.getViewTreeObserver().removeOnPreDrawListener(this);
            V5.removeOnAttachStateChangeListener(this);
        }

        @Override
        public boolean onPreDraw() {
            // Listeners come off first, so each request runs this at most once, even on the early
            // return.
            a();

            // Don't start the transition if it has been cancelled
            if (!t.c.remove(V5)) {
                // Returning true lets the frame draw as usual.
                return true;
            }

            // Add to running list, handle end to remove it
            final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions = t.a();
            ArrayList<Transition> currentTransitions = runningTransitions.get(V5);
            ArrayList<Transition> previousRunningTransitions = null;
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<Transition>();
                runningTransitions.put(V5, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                // Snapshot taken before U5 joins the list, so only the earlier transitions get
                // resume(V5) below, and end callbacks that edit the live list do not disturb that loop.
                previousRunningTransitions = new ArrayList<Transition>(currentTransitions);
            }
            currentTransitions.add(U5);
            // The end listener is attached before U5 is started, so it is in place whenever U5
            // ends.
            U5.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    // Looked up again at end time, so the removal acts on whatever list the map
                    // holds for this root then.
                    ArrayList<Transition> currentTransitions = runningTransitions.get(a_2.this.V5);
                    currentTransitions.remove(transition);
                }
            });
            U5.captureValues(V5, false);
            if (previousRunningTransitions != null) {
                for (Transition runningTransition : previousRunningTransitions) {
                    runningTransition.resume(V5);
                }
            }
            U5.playTransition(V5);

            return true;
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            a();
            // Clearing the pending entry lets a later request for this root be accepted.
            t.c.remove(V5);
            ArrayList<Transition> runningTransitions = t.a().get(V5);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (Transition runningTransition : runningTransitions) {
                    runningTransition.resume(V5);
                }
            }
            U5.clearValues(true);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }
    }
}
