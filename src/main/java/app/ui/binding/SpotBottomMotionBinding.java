/*
 * Binds a MotionLayout root holding five sub-layouts, four of them wrapped in their own binding
 * classes, with the wrapping done right after each is found. There is no inflate, so bind must be
 * given a view that already exists. Only the nested bindings for the 5g, dshop and wifi
 * sub-layouts are kept. The balloon container and the message binding are checked and built but
 * not stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import jp.co.ixvano.areainfo.R;

public final class SpotBottomMotionBinding {
  /**
   * The MotionLayout passed to bind, returned by getRoot.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Nested binding built from the view with R.id.layout_layout_spot_bottom_motion_5g.
   */
  @NonNull
  public final SpotInfo5gBinding spot5g;

  /**
   * Nested binding for the dshop sub-layout; its bind needs three child views of its own.
   */
  @NonNull
  public final SpotInfoDshopBinding dshop;

  /**
   * Nested binding for the wifi sub-layout, built last in bind.
   */
  @NonNull
  public final SpotInfoWifiBinding wifi;

  /**
   * balloon and message are taken but not assigned, so callers cannot reach them through this
   * class.
   */
  private SpotBottomMotionBinding(@NonNull MotionLayout rootView,
      @NonNull SpotInfo5gBinding spot5g, @NonNull CoordinatorLayout balloon,
      @NonNull SpotInfoDshopBinding dshop, @NonNull MapMessageBinding message,
      @NonNull SpotInfoWifiBinding wifi) {
    this.rootView = rootView;
    this.spot5g = spot5g;
    this.dshop = dshop;
    this.wifi = wifi;
  }

  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotBottomMotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_layout_spot_bottom_motion_5g;
      View spot5g = ViewBindings.findChildViewById(rootView, id);
      if (spot5g == null) {
        break missingId;
      }
      // The nested bind runs before the balloon lookup, so anything it throws comes out before the
      // remaining ids are checked.
      SpotInfo5gBinding binding_spot5g = SpotInfo5gBinding.bind(spot5g);

      id = R.id.layout_layout_spot_bottom_motion_balloon;
      // Looked up as a CoordinatorLayout and not wrapped; a view of another type throws
      // ClassCastException.
      CoordinatorLayout balloon = ViewBindings.findChildViewById(rootView, id);
      if (balloon == null) {
        break missingId;
      }

      id = R.id.layout_layout_spot_bottom_motion_dshop;
      View dshop = ViewBindings.findChildViewById(rootView, id);
      if (dshop == null) {
        break missingId;
      }
      // SpotInfoDshopBinding.bind throws if its own image, icon or name view is missing under this
      // sub-view, naming that inner id rather than one of this class's ids.
      SpotInfoDshopBinding binding_dshop = SpotInfoDshopBinding.bind(dshop);

      id = R.id.layout_layout_spot_bottom_motion_message;
      View message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      // The message binding is built to check its children, then passed to the constructor and
      // dropped.
      MapMessageBinding binding_message = MapMessageBinding.bind(message);

      id = R.id.layout_layout_spot_bottom_motion_wifi;
      View wifi = ViewBindings.findChildViewById(rootView, id);
      if (wifi == null) {
        break missingId;
      }
      SpotInfoWifiBinding binding_wifi = SpotInfoWifiBinding.bind(wifi);

      // A root that is not a MotionLayout throws ClassCastException here, after all nested
      // bindings were built.
      return new SpotBottomMotionBinding((MotionLayout) rootView, binding_spot5g, balloon,
          binding_dshop, binding_message, binding_wifi);
    }
    // id names the last lookup started. A failure inside a nested bind throws from that bind
    // instead, so this message covers only the five direct ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
