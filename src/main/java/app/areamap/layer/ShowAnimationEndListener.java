/*
 * Runs when the 5G guide panel finishes sliding in. It makes the spot filter buttons clickable
 * again, which applyFilterToBinding disabled before starting the animation. Both the direct show
 * path and ShowLayoutListener attach it.
 */
package app.areamap.layer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewGroupKt;

import app.ui.binding.SpotFilterBinding;

import java.util.Iterator;

import jp.co.ixvano.parts.presentation.view.component.ConstraintRadioGroup;

public final class ShowAnimationEndListener extends AnimatorListenerAdapter {
    final SpotFilterBinding binding;

    ShowAnimationEndListener(SpotFilterBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        ConstraintRadioGroup spotGroup = binding.spotSelectorGroup;
        Iterator<View> iterator = ViewGroupKt.getChildren(spotGroup).iterator();

        // Until this loop runs, taps on the filters are ignored, so a new filter cannot start
        // while the guide is still moving.
        while (iterator.hasNext()) {
            View child = iterator.next();
            child.setClickable(true);
        }

    }
}
