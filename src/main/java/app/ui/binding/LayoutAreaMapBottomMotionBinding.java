/*
 * Binds the area map bottom motion layout, a MotionLayout root that contains two nested
 * sub-layouts. bind first looks up the usage guide button and the balloon container. It then finds
 * the guide and message views and hands each to its own binding class's bind. This way the guide's
 * full set of views is validated inside LayoutAreaMapUsageGuideBinding.bind. The class offers no
 * inflate or getRoot, and keeps the usage guide button and the nested guide binding as fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import jp.co.ixvano.areainfo.R;

public final class LayoutAreaMapBottomMotionBinding {
  @NonNull
  public final MaterialButton usageGuideButton;

  /**
   * Nested binding; views inside the guide, such as its close button and toggle group, are reached
   * through this field.
   */
  @NonNull
  public final LayoutAreaMapUsageGuideBinding motionGuide;

  private LayoutAreaMapBottomMotionBinding(@NonNull MotionLayout rootView,
      @NonNull MaterialButton usageGuideButton, @NonNull CoordinatorLayout balloon,
      @NonNull LayoutAreaMapUsageGuideBinding motionGuide, @NonNull MapMessageBinding message) {
    this.usageGuideButton = usageGuideButton;
    this.motionGuide = motionGuide;
  }

  @NonNull
  public static LayoutAreaMapBottomMotionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_layout_area_map_bottom_motion_usage_guide;
      MaterialButton usageGuideButton = ViewBindings.findChildViewById(rootView, id);
      if (usageGuideButton == null) {
        break missingId;
      }

      id = R.id.layout_layout_area_map_bottom_motion_balloon;
      CoordinatorLayout balloon = ViewBindings.findChildViewById(rootView, id);
      if (balloon == null) {
        break missingId;
      }

      id = R.id.layout_layout_area_map_bottom_motion_guide;
      // Only the guide's root view is found here; the next step binds it, and that nested bind
      // checks the guide's children.
      View motionGuide = ViewBindings.findChildViewById(rootView, id);
      if (motionGuide == null) {
        break missingId;
      }
      // If a view inside the guide is missing, the nested bind throws with that inner id. This
      // happens before the message lookup below ever runs.
      LayoutAreaMapUsageGuideBinding binding_motionGuide =
          LayoutAreaMapUsageGuideBinding.bind(motionGuide);

      id = R.id.layout_layout_area_map_bottom_motion_message;
      View message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      MapMessageBinding binding_message = MapMessageBinding.bind(message);

      // The MotionLayout cast is tried only after both nested binds have succeeded.
      return new LayoutAreaMapBottomMotionBinding((MotionLayout) rootView, usageGuideButton,
          balloon, binding_motionGuide, binding_message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
