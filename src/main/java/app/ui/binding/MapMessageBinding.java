/*
 * Verifies that a map message view holds its message TextView and throws when it is absent; the
 * returned instance keeps neither the root nor the text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.ixvano.areainfo.R;

public final class MapMessageBinding {
    private MapMessageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView tvLayoutMapOnMapMessage) {
    }

    @NonNull
    public static MapMessageBinding bind(@NonNull View rootView) {
        // With a single lookup no labeled block is needed; the ID is repeated in the throw to name
        // the missing view.
        TextView tvLayoutMapOnMapMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_layout_map_on_map_message);
        if (tvLayoutMapOnMapMessage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                    .getResourceName(R.id.tv_layout_map_on_map_message)));
        }
        return new MapMessageBinding((ConstraintLayout) rootView, tvLayoutMapOnMapMessage);
    }
}
