/*
 * Holds stateless helpers for a ConstraintLayout screen that adds children at runtime. inflateView
 * creates and attaches a tagged child with a fresh id. createConstraints builds a ConstraintSet
 * that pins that id across the parent's width, which the caller must still apply. createListener
 * wraps a callback that fires when a MotionLayout transition completes.
 */
package app.event;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutHelper {
    public static final LayoutHelper INSTANCE = new LayoutHelper();

    private LayoutHelper() {
    }

    public final View inflateView(ConstraintLayout parent, int resId, String tag) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Inflating with attachToRoot false makes inflate return the child itself rather than the
        // parent, so the id and tag land on the child before addView attaches it.
        View childView = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        // A generated id is needed because ConstraintSet refers to views only by id; an id left at
        // NO_ID could not be constrained.
        childView.setId(View.generateViewId());
        childView.setTag(tag);
        parent.addView(childView);
        Intrinsics.checkNotNullExpressionValue(childView, "view");
        return childView;
    }

    public final ConstraintSet createConstraints(ConstraintLayout parent, int id) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ConstraintSet constraints = new ConstraintSet();
        // Cloning copies the parent's current constraints for every child, so applying the
        // returned set leaves the other views where they were.
        constraints.clone(parent);
        // ConstraintSet side constants: 6 is START, 7 is END and 0 is PARENT_ID, so the view spans
        // from the parent's start edge to its end edge.
        constraints.connect(id, 6, 0, 6);
        constraints.connect(id, 7, 0, 7);
        // -2 is WRAP_CONTENT for the height; a width of 0 is MATCH_CONSTRAINT, so the width comes
        // from the two horizontal connections.
        constraints.constrainHeight(id, -2);
        constraints.constrainWidth(id, 0);
        return constraints;
    }

    public final MotionLayout.TransitionListener createListener(boolean removeOnComplete, Function2<? super MotionLayout, ? super Integer, Unit> completed) {
        Intrinsics.checkNotNullParameter(completed, "completed");
        return new LayoutCompletedListener(completed, removeOnComplete);
    }

    /**
     * Only completion is handled; the start, change and trigger callbacks are intentionally empty.
     */
    public static final class LayoutCompletedListener implements MotionLayout.TransitionListener {
        final Function2<MotionLayout, Integer, Unit> completed;
        final boolean removeOnComplete;

        LayoutCompletedListener(Function2<? super MotionLayout, ? super Integer, Unit> completed, boolean removeOnComplete) {
            this.completed = (Function2<MotionLayout, Integer, Unit>)completed;
            this.removeOnComplete = removeOnComplete;
        }

        @Override
        public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
        }

        @Override
        public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
        }

        @Override
        public void onTransitionTrigger(MotionLayout motionLayout, int startId, boolean currentState, float progress) {
        }

        @Override
        public void onTransitionCompleted(MotionLayout layout, int currentId) {

            // A null layout skips the callback entirely. With removeOnComplete set, the listener
            // detaches itself after the callback, so it fires once per registration.
            if(layout != null) {
                completed.invoke(layout, currentId);
                if(removeOnComplete) {
                    layout.removeTransitionListener(this);
                }
            }
        }
    }
}
