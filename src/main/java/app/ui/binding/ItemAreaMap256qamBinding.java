/*
 * Binds one item of the item_area_map_256qam_list layout, a FrameLayout root wrapping a single
 * MaterialButton. inflate creates the item unattached and passes it to bind. bind requires the
 * button id under the root and throws naming that id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import jp.co.ixvano.areainfo.R;

public final class ItemAreaMap256qamBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton button256qam;

  private ItemAreaMap256qamBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton button256qam) {
    this.rootView = rootView;
    this.button256qam = button256qam;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaMap256qamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the item root rather than parent. With attachToParent true, a
    // null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.item_area_map_256qam_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaMap256qamBinding bind(@NonNull View rootView) {
    // The lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_item_area_map_256qam;
      // The lookup result is cast to MaterialButton on assignment, so a view of another class
      // under this id throws ClassCastException rather than breaking out.
      MaterialButton button256qam = ViewBindings.findChildViewById(rootView, id);
      if (button256qam == null) {
        break missingId;
      }

      // Reached only when the button exists; a root that is not a FrameLayout fails this cast.
      return new ItemAreaMap256qamBinding((FrameLayout) rootView, button256qam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
