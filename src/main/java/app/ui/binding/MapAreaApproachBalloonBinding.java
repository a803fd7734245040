/*
 * Binds a balloon layout whose root is itself a TextView, so no child lookup takes place. inflate
 * creates the view from the layout resource, and bind wraps it so the TextView is exposed through
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import jp.co.ixvano.areainfo.R;

public final class MapAreaApproachBalloonBinding {

    @NonNull
    private final TextView rootView;

    private MapAreaApproachBalloonBinding(@NonNull TextView rootView, @NonNull TextView tvLayoutMapOnMapAreaApproachBalloon) {
        this.rootView = rootView;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MapAreaApproachBalloonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_map_on_map_area_approach_balloon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapAreaApproachBalloonBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView, before the cast is reached.
        Objects.requireNonNull(rootView, "rootView");
        // The root and the text view are the same object; a root of any other type throws
        // ClassCastException.
        TextView tvLayoutMapOnMapAreaApproachBalloon = (TextView) rootView;

        return new MapAreaApproachBalloonBinding((TextView) rootView, tvLayoutMapOnMapAreaApproachBalloon);
    }
}
