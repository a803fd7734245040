/*
 * Waits for the first layout pass of the filter scroll view, then sets the arrow buttons from its
 * scroll offset. setupSpotList registers it when the view is not laid out yet.
 */
package app.areamap.layer;

import android.view.View;

import app.ui.binding.SpotFilterBinding;

import ui.ScrollHelper;

public final class ScrollRealignListener implements View.OnLayoutChangeListener {
    final SpotFilterBinding binding;

    public ScrollRealignListener(SpotFilterBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first so it runs once per registration; later layout changes are handled by the
        // scroll listener.
        view.removeOnLayoutChangeListener(this);
        ScrollHelper.INSTANCE.updateArrowVisibility(view, view.getScrollX(), binding.spotSelectorGroup, binding.previousButton, binding.postButton);
    }
}
