/*
 * Binds a 5G spot info row, keeping its root, a name button and a type text. bind takes a view the
 * caller has already inflated, looks up both children and throws a NullPointerException naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import jp.co.ixvano.areainfo.R;

public final class SpotInfo5gBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton nameButton;

    @NonNull
    public final TextView typeText;

    private SpotInfo5gBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton tvLayoutSpotInfo5gName, @NonNull TextView tvLayoutSpotInfo5gType) {
        this.rootView = rootView;
        this.nameButton = tvLayoutSpotInfo5gName;
        this.typeText = tvLayoutSpotInfo5gType;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpotInfo5gBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_layout_spot_info_5g_name;
            // The name view is cast to MaterialButton; declaring another widget type under this ID
            // throws ClassCastException.
            MaterialButton tvLayoutSpotInfo5gName = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutSpotInfo5gName == null) {
                break missingId;
            }

            id = R.id.tv_layout_spot_info_5g_type;
            TextView tvLayoutSpotInfo5gType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutSpotInfo5gType == null) {
                break missingId;
            }

            // Both lookups succeeded; the root must be a ConstraintLayout.
            return new SpotInfo5gBinding((ConstraintLayout) rootView, tvLayoutSpotInfo5gName,
                    tvLayoutSpotInfo5gType);
        }
        // Reached only by a break, with id still naming the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }
}
