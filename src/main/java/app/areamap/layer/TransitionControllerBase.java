/*
 * Serves as a base for map layer views that drive a MotionLayout through a
 * TransactionMotionUtility. Each panel (three layouts, a message and a tutorial) has a bit value.
 * The collapse methods pass that bit to swapLayoutIfPossible, and the expand methods pass it to
 * hideLayoutIfPossible. The message pair also sets the utility's always-showing flag, which
 * subclasses read as LiveData through getLiveState. animateCoordinator shows a snackbar that fades
 * the layout's children while it is shown and records this in the animating flag.
 */
package app.areamap.layer;

import android.content.Context;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;

import app.map.layer.MapLayerView;

import app.speed.LocationProviderChecker;
import app.speed.TransactionMotionUtility;

import app.util.ContextUtils;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TransitionControllerBase implements MapLayerView {

    private final TransactionMotionUtility transitionManager;
    /**
     * Set true while the snackbar from animateCoordinator is shown and false once it is dismissed.
     */
    private boolean animating;

    static {
        new ControllerDefaults(null);
    }

    // Integer-based mapping: transition targets per layout-index bitmask
    public TransitionControllerBase(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Keys are single bits (1, 2, 4, 8, 32), one per panel. Each maps to the transition from
        // all panels collapsed to that panel expanded.
        java.util.Map<Integer, Integer> mappings = MapsKt.mapOf(
                new Pair<>(1,  R.id.transition_all_collapsed_to_layout1_expanded),
                new Pair<>(2,  R.id.transition_all_collapsed_to_layout2_expanded),
                new Pair<>(4,  R.id.transition_all_collapsed_to_layout3_expanded),
                new Pair<>(8, R.id.transition_all_collapsed_to_message_expanded),
                new Pair<>(32, R.id.transition_all_collapsed_to_tutorial_expanded)
        );
        // The message bit 8 is also passed as the last argument. It is the same value
        // collapseMessageLayout and expandMessageLayout use.
        this.transitionManager = new TransactionMotionUtility(tag, mappings, 8);
    }

    protected final void collapseLayout1(MotionLayout motionLayout) {
        transitionManager.swapLayoutIfPossible(motionLayout, 1);
    }

    protected final void collapseLayout2(MotionLayout motionLayout) {
        transitionManager.swapLayoutIfPossible(motionLayout, 2);
    }

    protected final void collapseLayout3(MotionLayout motionLayout) {
        transitionManager.swapLayoutIfPossible(motionLayout, 4);
    }

    protected final void collapseMessageLayout(MotionLayout motionLayout) {
        // The flag is set before the swap, so getLiveState observers see true. expandMessageLayout
        // sets it back to false the same way before hiding.
        transitionManager.setAlwaysShowing(true);
        transitionManager.swapLayoutIfPossible(motionLayout, 8);
    }

    protected final void collapseTutorial(MotionLayout motionLayout) {
        transitionManager.swapLayoutIfPossible(motionLayout, 32);
    }

    protected final void expandLayout1(MotionLayout motionLayout) {
        transitionManager.hideLayoutIfPossible(motionLayout, 1);
    }

    protected final void expandLayout2(MotionLayout motionLayout) {
        transitionManager.hideLayoutIfPossible(motionLayout, 2);
    }

    protected final void expandLayout3(MotionLayout motionLayout) {
        transitionManager.hideLayoutIfPossible(motionLayout, 4);
    }

    protected final void expandMessageLayout(MotionLayout motionLayout) {
        transitionManager.setAlwaysShowing(false);
        transitionManager.hideLayoutIfPossible(motionLayout, 8);
    }

    protected final void expandTutorial(MotionLayout motionLayout) {
        transitionManager.hideLayoutIfPossible(motionLayout, 32);
    }

    /**
     * Backed by the utility's always-showing flag. It is true after collapseMessageLayout and
     * false after expandMessageLayout.
     */
    protected final LiveData<Boolean> getLiveState() {
        return transitionManager.getAlwaysShowing();
    }

    protected final boolean isAnimating() {
        return animating;
    }

    protected final void setAnimating(boolean animating) {
        this.animating = animating;
    }

    /**
     * Re-applies the utility's transitions to the given layout.
     */
    protected final void restoreLayout(MotionLayout motionLayout) {
        transitionManager.refreshTransitions(motionLayout);
    }

    /**
     * Does nothing when layout is null or when no location provider is enabled. Otherwise a
     * snackbar is shown in the CoordinatorLayout whose id is coordI. With fade 0.5, fadeChildren
     * gets 0.5 and the exempt ids when the snackbar appears, then 1.0 with the same ids on
     * dismissal.
     */
    protected final void animateCoordinator(MotionLayout layout, int coordI, float fade, int... exceptTransparentIds) {
        Intrinsics.checkNotNullParameter(exceptTransparentIds, "exceptTransparentIds");
        if (layout == null) return;
        Context ctx = layout.getContext();
        if (!LocationProviderChecker.INSTANCE.isAnyProviderEnabled(ContextUtils.getLocationManager(ctx))) return;
        SnackbarFactoryKt.createSnackbar(ctx, (CoordinatorLayout) layout.findViewById(coordI), 0, new CustomSnackbar.LayoutFader() {
            @Override
            public void onDismissed(CustomSnackbar snackbar, int action) {
                // On dismissal, animating is cleared first. In onShown it is set before the fade,
                // so isAnimating matches the snackbar during both handlers.
                setAnimating(false);
                super.onDismissed(snackbar, action);
                fadeChildren(layout, 1.0f, exceptTransparentIds);
            }

            @Override
            public void onShown(CustomSnackbar snackbar) {
                setAnimating(true);
                fadeChildren(layout, fade, exceptTransparentIds);
                super.onShown(snackbar);
            }
        }, 2, null).show();
    }

    public static final class ControllerDefaults {
        private ControllerDefaults() {}

        public /* synthetic */ ControllerDefaults(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
