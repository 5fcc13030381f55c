/*
 * Starts a pending transition on a scene root just before the root's next draw, or abandons it if
 * the root detaches first. Both callbacks unregister this listener first, so at most one of them
 * does its work. onPreDraw confirms the root was still held in TransitionManager.e, records the
 * transition as running for the root, resumes earlier transitions, then pairs start and end
 * TransitionValues into the lists t and u. It then cancels conflicting animators in the same
 * window and creates and runs the new animators. onViewDetachedFromWindow instead drops the root
 * from e, resumes running transitions and calls e(true) on the transition.
 */
package unnamed;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionValues;

import java.util.ArrayList;
import java.util.Iterator;

public final class TransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final Transition transition;
    public final ViewGroup sceneRoot;

    public TransitionPreDrawListener(ViewGroup viewGroup, Transition transition) {
        this.transition = transition;
        this.sceneRoot = viewGroup;
    }

    // Plays the pending transition on the scene root right before it is drawn.
    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        ViewGroup viewGroup = this.sceneRoot;
        // Removed before anything else so this runs once per registration, even when it returns
        // early.
        viewGroup.getViewTreeObserver().removeOnPreDrawListener(this);
        viewGroup.removeOnAttachStateChangeListener(this);
        // If the root was no longer in e, nothing starts and returning true lets the draw go
        // ahead.
        if (!TransitionManager.e.remove(viewGroup)) {
            return true;
        }
        SimpleArrayMap runningTransitions = TransitionManager.b();
        ArrayList arrayList = (ArrayList) runningTransitions.get(viewGroup);
        // arrayList2 snapshots the transitions already running on the root before this one is
        // added, so only those earlier ones are resumed below.
        ArrayList arrayList2 = null;
        if (arrayList == null) {
            arrayList = new ArrayList();
            runningTransitions.put(viewGroup, arrayList);
        } else if (arrayList.size() > 0) {
            arrayList2 = new ArrayList(arrayList);
        }
        Transition transition = this.transition;
        arrayList.add(transition);
        transition.addListener(new TransitionEndListener(2, this, runningTransitions));
        transition.d(viewGroup, false);
        if (arrayList2 != null) {
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                ((Transition) it.next()).resume(viewGroup);
            }
        }
        // t and u are rebuilt as parallel lists: index k of each holds the start and end values of
        // one pairing, with either side possibly null.
        transition.t = new ArrayList();
        transition.u = new ArrayList();
        TransitionValuesMaps transitionValuesMaps = transition.p;
        TransitionValuesMaps transitionValuesMaps2 = transition.q;
        // Copies of the a maps of p and q, keyed by view; matched entries are removed from these
        // copies so only unmatched views remain for the final pass.
        SimpleArrayMap simpleArrayMap = new ArrayMap(transitionValuesMaps.a);
        SimpleArrayMap simpleArrayMap2 = new ArrayMap(transitionValuesMaps2.a);
        int i = 0;
        while (true) {
            // Each entry of s picks one matching pass, run in array order; a view matched in an
            // earlier pass is gone from the copies and cannot match again, and values outside 1 to
            // 4 are ignored.
            int[] iArr = transition.s;
            if (i < iArr.length) {
                int matchType = iArr[i];
                if (matchType != 1) {
                    if (matchType != 2) {
                        if (matchType != 3) {
                            if (matchType == 4) {
                                // Pass 4 pairs views sharing a long key in the c arrays of both
                                // sides; as in every pass, views for which i returns false are
                                // skipped and a pair counts only when both copies still hold
                                // values.
                                LongSparseArray longSparseArray = transitionValuesMaps.c;
                                int size = longSparseArray.size();
                                for (int k = 0; k < size; k++) {
                                    View view = (View) longSparseArray.valueAt(k);
                                    if (view != null && transition.i(view)) {
                                        long keyAt = longSparseArray.keyAt(k);
                                        View view2 = (View) transitionValuesMaps2.c.get(keyAt);
                                        if (view2 != null && transition.i(view2)) {
                                            TransitionValues transitionValues = (TransitionValues) simpleArrayMap.get(view);
                                            TransitionValues transitionValues2 = (TransitionValues) simpleArrayMap2.get(view2);
                                            if (!(transitionValues == null || transitionValues2 == null)) {
                                                transition.t.add(transitionValues);
                                                transition.u.add(transitionValues2);
                                                simpleArrayMap.remove(view);
                                                simpleArrayMap2.remove(view2);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Pass 3 pairs views sharing an int key in the b SparseArrays.
                            SparseArray sparseArray = transitionValuesMaps.b;
                            SparseArray sparseArray2 = transitionValuesMaps2.b;
                            int size2 = sparseArray.size();
                            for (int k = 0; k < size2; k++) {
                                View view3 = (View) sparseArray.valueAt(k);
                                if (view3 != null && transition.i(view3)) {
                                    View view4 = (View) sparseArray2.get(sparseArray.keyAt(k));
                                    if (view4 != null && transition.i(view4)) {
                                        TransitionValues transitionValues3 = (TransitionValues) simpleArrayMap.get(view3);
                                        TransitionValues transitionValues4 = (TransitionValues) simpleArrayMap2.get(view4);
                                        if (!(transitionValues3 == null || transitionValues4 == null)) {
                                            transition.t.add(transitionValues3);
                                            transition.u.add(transitionValues4);
                                            simpleArrayMap.remove(view3);
                                            simpleArrayMap2.remove(view4);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Pass 2 pairs views sharing an Object key in the d maps.
                        SimpleArrayMap simpleArrayMap3 = transitionValuesMaps.d;
                        int size3 = simpleArrayMap3.size();
                        for (int k = 0; k < size3; k++) {
                            View view5 = (View) simpleArrayMap3.valueAt(k);
                            if (view5 != null && transition.i(view5)) {
                                Object keyAt2 = simpleArrayMap3.keyAt(k);
                                View view6 = (View) transitionValuesMaps2.d.get(keyAt2);
                                if (view6 != null && transition.i(view6)) {
                                    TransitionValues transitionValues5 = (TransitionValues) simpleArrayMap.get(view5);
                                    TransitionValues transitionValues6 = (TransitionValues) simpleArrayMap2.get(view6);
                                    if (!(transitionValues5 == null || transitionValues6 == null)) {
                                        transition.t.add(transitionValues5);
                                        transition.u.add(transitionValues6);
                                        simpleArrayMap.remove(view5);
                                        simpleArrayMap2.remove(view6);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Pass 1 pairs a start view with the end entry stored under the very same
                    // view.
                    int size4 = simpleArrayMap.size();
                    // Walks backwards because removeAt shifts later entries; descending indices
                    // keep the unvisited ones in place.
                    while (--size4 >= 0) {
                        View view7 = (View) simpleArrayMap.keyAt(size4);
                        if (view7 != null && transition.i(view7)) {
                            TransitionValues removedValues = (TransitionValues) simpleArrayMap2.remove(view7);
                            if (removedValues != null) {
                                View view8 = removedValues.view;
                                if (view8 != null && transition.i(view8)) {
                                    TransitionValues transitionValues7 = (TransitionValues) simpleArrayMap.removeAt(size4);
                                    transition.t.add(transitionValues7);
                                    transition.u.add(removedValues);
                                }
                            }
                        }
                    }
                }
                i++;
            } else {
                // Leftover start values pair with a null end, and the loop below pairs leftover
                // end values with a null start, keeping t and u the same length.
                for (int k = 0; k < simpleArrayMap.size(); k++) {
                    TransitionValues transitionValues8 = (TransitionValues) simpleArrayMap.valueAt(k);
                    if (transition.i(transitionValues8.view)) {
                        transition.t.add(transitionValues8);
                        transition.u.add(null);
                    }
                }
                for (int k = 0; k < simpleArrayMap2.size(); k++) {
                    TransitionValues transitionValues9 = (TransitionValues) simpleArrayMap2.valueAt(k);
                    if (transition.i(transitionValues9.view)) {
                        transition.u.add(transitionValues9);
                        transition.t.add(null);
                    }
                }
                SimpleArrayMap runningAnimators = Transition.h();
                int size5 = runningAnimators.size();
                ViewOverlayProvider viewOverlayProvider = Transitions.overlayProvider;
                // Only animators whose WindowIdKey equals this root's window are considered;
                // entries missing an animator, info or view are skipped.
                WindowId windowId = viewGroup.getWindowId();
                // Cancels or drops animators in this window whose values the new transition will change.
                for (int k = size5 - 1; k >= 0; k--) {
                    RunningAnimationInfo runningAnimationInfo;
                    View view;
                    Animator animator = (Animator) runningAnimators.keyAt(k);
                    if (!(animator == null || (runningAnimationInfo = (RunningAnimationInfo) runningAnimators.get(animator)) == null || (view = runningAnimationInfo.view) == null)) {
                        WindowIdProvider windowIdProvider = runningAnimationInfo.windowId;
                        if ((windowIdProvider instanceof WindowIdKey) && ((WindowIdKey) windowIdProvider).windowId.equals(windowId)) {
                            TransitionValues transitionValues10 = transition.getTransitionValues(view, true);
                            TransitionValues matchedValues = transition.g(view, true);
                            // An animator conflicts when the new transition has values for its
                            // view and its own transition reports a change is required from its
                            // recorded values to matchedValues.
                            if ((transitionValues10 != null || matchedValues != null) && runningAnimationInfo.transition.isTransitionRequired(runningAnimationInfo.values, matchedValues)) {
                                // Active animators are cancelled and idle ones are just dropped
                                // from the map; the reverse loop keeps indices valid after a
                                // removal.
                                if (animator.isRunning() || animator.isStarted()) {
                                    animator.cancel();
                                } else {
                                    runningAnimators.remove(animator);
                                }
                            }
                        }
                    }
                }
                // Gets the full value maps plus the paired lists, then the created animators are
                // started.
                transition.createAnimators(viewGroup, transitionValuesMaps, transitionValuesMaps2, transition.t, transition.u);
                transition.runAnimators();
                return true;
            }
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewAttachedToWindow(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewDetachedFromWindow(View view) {
        // Mirrors the start of onPreDraw: both callbacks are unregistered so a later draw cannot
        // start the transition.
        View view2 = this.sceneRoot;
        view2.getViewTreeObserver().removeOnPreDrawListener(this);
        view2.removeOnAttachStateChangeListener(this);
        TransitionManager.e.remove(view2);
        // Transitions already running on the root are resumed even though this one never starts.
        ArrayList arrayList = (ArrayList) TransitionManager.b().get(view2);
        if (arrayList != null && arrayList.size() > 0) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((Transition) it.next()).resume(view2);
            }
        }
        this.transition.e(true);
    }
}
