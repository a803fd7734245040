/*
 * Gives typed access to the fragment_map_on_map layout. inflate creates the layout and optionally
 * attaches it, and bind requires the support map container and the compass button, or throws
 * naming the first id that is missing. contentLayout and the private root refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import jp.co.ixvano.areainfo.R;

public final class MapOnMapBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton compassButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  private MapOnMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView supportMapContainer, @NonNull ImageButton compassButton,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.compassButton = compassButton;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Giving parent but not attaching yields layout params from parent; addView performs the
    // attach only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_map_on_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapOnMapBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container_fgmt_map_on_map_support_map;
      FragmentContainerView supportMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportMapContainer == null) {
        break missingId;
      }

      id = R.id.ib_fgmt_map_on_map_compass;
      ImageButton compassButton = ViewBindings.findChildViewById(rootView, id);
      if (compassButton == null) {
        break missingId;
      }

      // No lookup is made here: the root itself is cast and reused, so contentLayout and getRoot
      // return one object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new MapOnMapBinding((ConstraintLayout) rootView, supportMapContainer, compassButton,
          contentLayout);
    }
    // This line is reached only through a break, so id names either the support map container or
    // the compass button, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
