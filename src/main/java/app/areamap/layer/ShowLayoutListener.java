/*
 * Starts the 5G guide slide-in once the panel has been laid out. applyFilterToBinding uses it when
 * the panel has no height yet. ShowAnimationEndListener then unlocks the filter buttons at the
 * end.
 */
package app.areamap.layer;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.SpotFilterBinding;

public final class ShowLayoutListener implements View.OnLayoutChangeListener {
    final ConstraintLayout layout;
    final SpotFilterBinding binding;

    public ShowLayoutListener(ConstraintLayout layout, SpotFilterBinding binding) {
        this.layout = layout;
        this.binding = binding;
    }
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Removed first so only this layout pass starts the animation.
        view.removeOnLayoutChangeListener(this);
        layout.setAlpha(0.0F);
        ViewGroup group = layout;
        // Height is valid only after layout. For a 120 px panel it starts at -120 and slides to 0
        // over 250 ms while fading in.
        group.setTranslationY(-group.getHeight());

        layout.animate().translationY(0.0F).alpha(1.0F).setDuration(250L).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new ShowAnimationEndListener(binding));
    }
}
