/*
 * Binds an already inflated view that holds a spot's Wi-Fi category and name buttons and an extra
 * text. bind finds the three children and builds a holder whose getRoot returns the bound view
 * cast to ConstraintLayout. If a child is missing, bind throws naming the first id that is not
 * there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import jp.co.ixvano.areainfo.R;

public final class SpotInfoWifiBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton wifiCategoryButton;

  @NonNull
  public final TextView wifiExtraText;

  @NonNull
  public final MaterialButton wifiNameButton;

  private SpotInfoWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton wifiCategoryButton, @NonNull TextView wifiExtraText,
      @NonNull MaterialButton wifiNameButton) {
    this.rootView = rootView;
    this.wifiCategoryButton = wifiCategoryButton;
    this.wifiExtraText = wifiExtraText;
    this.wifiNameButton = wifiNameButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotInfoWifiBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The category and name views are typed as MaterialButton. findChildViewById returns a
      // generic type, so a view of another class under this id throws ClassCastException at the
      // assignment rather than taking the missing-view path.
      id = R.id.tv_layout_spot_info_wifi_category;
      MaterialButton wifiCategoryButton = ViewBindings.findChildViewById(rootView, id);
      if (wifiCategoryButton == null) {
        break missingId;
      }

      id = R.id.tv_layout_spot_info_wifi_extra;
      TextView wifiExtraText = ViewBindings.findChildViewById(rootView, id);
      if (wifiExtraText == null) {
        break missingId;
      }

      id = R.id.tv_layout_spot_info_wifi_name;
      MaterialButton wifiNameButton = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameButton == null) {
        break missingId;
      }

      // The lookups run in the order category, extra, name. If both the extra and name views are
      // missing, the message names the extra view.
      return new SpotInfoWifiBinding((ConstraintLayout) rootView, wifiCategoryButton, wifiExtraText,
          wifiNameButton);
    }
    // This line is reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
