/*
 * Handles check changes on the spot filter group, which setData installs as a Kotlin Function3. A
 * newly checked button id is mapped to a filter. The filter then drives the guide panel animation
 * and a marker reload through the owner.
 */
package app.areamap.layer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.SpotFilterBinding;

import kotlin.Unit;

import jp.co.ixvano.parts.presentation.view.component.ConstraintRadioGroup;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

final class SpotCheckListener extends Lambda implements Function3 {
    final SpotLayerViewImpl layer;
    final SpotFilterBinding binding;

    SpotCheckListener(SpotLayerViewImpl layer, SpotFilterBinding binding) {
        super(3);
        this.layer = layer;
        this.binding = binding;
    }

    public final void onSpotChecked(@NonNull ConstraintRadioGroup group, int id, @Nullable Boolean checked) {
        // Null and false are both skipped, so only the newly checked button acts.
        if (!Boolean.TRUE.equals(checked)) return;
        var filter = layer.filterForId(id);
        // filterForId returns null for ids missing from the filter map; such buttons change
        // nothing.
        if (filter != null) {
            layer.applyFilterToBinding(binding, filter);
            // Runs after applyFilterToBinding has locked the buttons and started the guide
            // animation.
            layer.getOwner().fetchMarkers(filter);
        }
    }

    @Override
    public Object invoke(Object group, Object id, Object checked) {
        this.onSpotChecked((ConstraintRadioGroup) group, ((Number) id).intValue(), (Boolean) checked);
        return Unit.INSTANCE;
    }
}
