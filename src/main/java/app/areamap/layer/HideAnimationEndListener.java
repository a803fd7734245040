/*
 * Runs when the 5G guide panel finishes its hide animation in
 * SpotLayerViewImpl.applyFilterToBinding. It removes the panel from the layout and makes the spot
 * filter buttons clickable again. applyFilterToBinding set those buttons unclickable before the
 * animation started, so they stay locked until this callback fires.
 */
package app.areamap.layer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewGroupKt;

import app.ui.binding.SpotFilterBinding;

import java.util.Iterator;

import jp.co.ixvano.parts.presentation.view.component.ConstraintRadioGroup;

public final class HideAnimationEndListener extends AnimatorListenerAdapter {
    final ConstraintLayout layout;
    final SpotFilterBinding binding;

    HideAnimationEndListener(ConstraintLayout layout, SpotFilterBinding binding) {
        this.layout = layout;
        this.binding = binding;
    }
    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        View guide = layout;
        // The panel is already transparent and shifted up by now; GONE also frees the space it
        // took in the layout.
        guide.setVisibility(View.GONE);
        ConstraintRadioGroup spotGroup = binding.spotSelectorGroup;
        Iterator<View> iterator = ViewGroupKt.getChildren(spotGroup).iterator();

        while (iterator.hasNext()) {
            View child = iterator.next();
            child.setClickable(true);
        }
    }
}
