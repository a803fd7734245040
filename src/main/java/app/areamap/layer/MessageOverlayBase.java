/*
 * Serves as a base for map overlays that show a message panel inside a MotionLayout. Subclasses
 * supply the MotionLayout and the overlay view through the protected setters. The map-layer calls
 * then route to the message and tutorial transitions inherited from TransitionControllerBase.
 * Showing guides writes text into the message view and then collapses the message layout, which
 * also sets the always-showing flag. Hiding the callout expands that layout again, and dismissing
 * everything is handed to the owning map view.
 */
package app.areamap.layer;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.map.layer.AreaMapView;

import kotlin.collections.ArraysKt;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class MessageOverlayBase extends TransitionControllerBase {

    private final AreaMapView owner;
    /**
     * Stays null until a subclass calls setMotionLayout. showGuides does nothing while it is null,
     * but hideCallout and showFirstContact pass it on as it is.
     */
    private MotionLayout motionLayout;
    private View overlayView;

    public MessageOverlayBase(String tag, AreaMapView parent) {
        super(tag);
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.owner = parent;
    }

    protected final void setMotionLayout(MotionLayout motionLayout) {
        this.motionLayout = motionLayout;
    }

    protected final MotionLayout getMotionLayout() {
        return motionLayout;
    }

    protected final AreaMapView getOwner() {
        return owner;
    }

    protected final View getOverlayView() {
        return overlayView;
    }

    protected final void setOverlayView(View view) {
        this.overlayView = view;
    }

    @Override
    public void hideCallout() {
        expandMessageLayout(motionLayout);
    }

    @Override
    public void showGuides(int... resIds) {
        Intrinsics.checkNotNullParameter(resIds, "resIds");
        MotionLayout motionLayout = this.motionLayout;
        if (motionLayout != null) {
            // If the message TextView is not found, neither the text nor the transition changes.
            TextView tv = motionLayout.findViewById(R.id.tv_layout_map_on_map_message);
            if (tv != null) {
                // With no ids, the current text is kept but the layout is still collapsed below. A
                // single id is set directly as a string resource.
                if (!(resIds.length == 0)) {
                    if (resIds.length == 1) {
                        tv.setText(resIds[0]);
                    } else {
                        // Resolves each resource id to its text for joining
                        final class ResIdToText extends Lambda implements kotlin.jvm.functions.Function1 {
                            ResIdToText() {
                                super(1);
                            }

                            /**
                             * Looks up each id through the TextView's context resources, and
                             * getString throws for an id that does not exist.
                             */
                            public final CharSequence invoke(int id) {
                                String string = tv.getContext().getResources().getString(id);
                                Intrinsics.checkNotNullExpressionValue(string, "tv.context.resources.getString(resId)");
                                return string;
                            }

                            @Override
                            public Object invoke(Object p1) {
                                // Generic Function1 entry point. joinToString hands each int id
                                // over boxed, so it is unboxed here.
                                return invoke(((Number) p1).intValue());
                            }
                        }
                        // For two ids the two strings are joined with a newline, giving
                        // "first\nsecond". A limit of -1 means no truncation, so the "..." marker
                        // never appears.
                        String str = ArraysKt.joinToString(resIds, "\n", "", "", -1, "...", new ResIdToText());
                        tv.setText(str);
                    }
                }
                // Runs for zero, one or many ids alike, once the TextView exists.
                collapseMessageLayout(getMotionLayout());
            }
        }
    }

    @Override
    public void showFirstContact() {
        expandTutorial(motionLayout);
    }

    @Override
    public void dismissAll() {
        // Handled entirely by the owning map view; no transition is run here.
        this.owner.clearMap();
    }
}
