/*
 * Binds a small dshop info layout with a ConstraintLayout root, an image, an icon and a name text.
 * bind checks the three children in order and throws, naming the first missing id.
 * SpotBottomMotionBinding calls it on its dshop sub-view, so a failure here aborts that outer bind
 * too. Only the root and the name text are kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import jp.co.ixvano.areainfo.R;

public final class SpotInfoDshopBinding {
  /**
   * The view passed to bind, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * From R.id.tv_layout_spot_info_dshop_name; the only child kept, so callers can set the name
   * shown.
   */
  @NonNull
  public final TextView dshopName;

  /**
   * The image and the icon are taken so bind can require them, but they are not assigned.
   */
  private SpotInfoDshopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dshopImage, @NonNull AppCompatImageView dshopIcon,
      @NonNull TextView dshopName) {
    this.rootView = rootView;
    this.dshopName = dshopName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Order is image, icon, name; if several are missing the earliest is named. Example: with both
   * icon and name missing, the message names iv_layout_spot_info_dshop_icon.
   */
  @NonNull
  public static SpotInfoDshopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_layout_spot_info_dshop;
      AppCompatImageView dshopImage = ViewBindings.findChildViewById(rootView, id);
      if (dshopImage == null) {
        break missingId;
      }

      id = R.id.iv_layout_spot_info_dshop_icon;
      AppCompatImageView dshopIcon = ViewBindings.findChildViewById(rootView, id);
      if (dshopIcon == null) {
        break missingId;
      }

      id = R.id.tv_layout_spot_info_dshop_name;
      TextView dshopName = ViewBindings.findChildViewById(rootView, id);
      if (dshopName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new SpotInfoDshopBinding((ConstraintLayout) rootView, dshopImage, dshopIcon,
          dshopName);
    }
    // getResourceName uses the sub-view's resources to give the full name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
