/*
 * Binds the area map usage guide layout, a ConstraintLayout root. It holds close and precaution
 * buttons, a scrollable container, a 256qam toggle group with supported and unsupported buttons, a
 * RecyclerView, a Guideline, a Space and title text. bind is the only factory: it makes thirteen
 * id lookups in a fixed order under the given root and throws naming the first one missing.
 * LayoutAreaMapBottomMotionBinding calls it on its nested guide view, so a failure here propagates
 * out through that outer bind. The binding exposes ten views plus the root, all final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import androidx.viewbinding.ViewBindings;

import jp.co.ixvano.areainfo.R;

public final class LayoutAreaMapUsageGuideBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton usageGuideCloseButton;

  @NonNull
  public final MaterialButton precautionButton;

  /**
   * A ConstraintLayout Guideline positions other children but draws nothing itself.
   */
  @NonNull
  public final Guideline top5gGuideline;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView list256qam;

  /**
   * A Space draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space topLteSpace;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final MaterialButton supportedButton;

  /**
   * The toggle group is found by its own id, separately from supportedButton. bind therefore does
   * not verify that the buttons sit inside the group.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final TextView subTitle;

  private LayoutAreaMapUsageGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton usageGuideCloseButton, @NonNull MaterialButton precautionButton,
      @NonNull ConstraintLayout layout, @NonNull Guideline top5gGuideline,
      @NonNull ConstraintLayout container, @NonNull RecyclerView list256qam,
      @NonNull Space topLteSpace, @NonNull NestedScrollView scrollContainer,
      @NonNull MaterialButton supportedButton, @NonNull MaterialButton unsupportedButton,
      @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull TextView subTitle,
      @NonNull TextView title, @NonNull View divider) {
    this.rootView = rootView;
    this.usageGuideCloseButton = usageGuideCloseButton;
    this.precautionButton = precautionButton;
    this.top5gGuideline = top5gGuideline;
    this.container = container;
    this.list256qam = list256qam;
    this.topLteSpace = topLteSpace;
    this.scrollContainer = scrollContainer;
    this.supportedButton = supportedButton;
    this.toggleGroup = toggleGroup;
    this.subTitle = subTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate, so the view passed in must already be inflated, whether by the caller or
   * as part of the bottom motion layout.
   */
  @NonNull
  public static LayoutAreaMapUsageGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_layout_area_map_usage_guide_close;
      MaterialButton usageGuideCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (usageGuideCloseButton == null) {
        break missingId;
      }

      id = R.id.btn_layout_area_map_usage_guide_precaution;
      MaterialButton precautionButton = ViewBindings.findChildViewById(rootView, id);
      if (precautionButton == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException after only the two button lookups, before any later id is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // id is set again before each lookup, so the cast above never changes which id a later
      // failure reports.
      id = R.id.guide_layout_area_map_usage_guide_top_5g;
      Guideline top5gGuideline = ViewBindings.findChildViewById(rootView, id);
      if (top5gGuideline == null) {
        break missingId;
      }

      id = R.id.layout_layout_area_map_usage_guide_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rv_layout_area_map_usage_guide_256qam;
      RecyclerView list256qam = ViewBindings.findChildViewById(rootView, id);
      if (list256qam == null) {
        break missingId;
      }

      id = R.id.space_layout_area_map_usage_guide_top_lte;
      Space topLteSpace = ViewBindings.findChildViewById(rootView, id);
      if (topLteSpace == null) {
        break missingId;
      }

      id = R.id.sv_layout_area_map_usage_guide_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // The supported and unsupported buttons are looked up separately. Each must resolve, and
      // supported is checked first, so it is the one named if both are absent.
      id = R.id.tb_layout_area_map_usage_guide_supported;
      MaterialButton supportedButton = ViewBindings.findChildViewById(rootView, id);
      if (supportedButton == null) {
        break missingId;
      }

      id = R.id.tb_layout_area_map_usage_guide_unsupported;
      MaterialButton unsupportedButton = ViewBindings.findChildViewById(rootView, id);
      if (unsupportedButton == null) {
        break missingId;
      }

      id = R.id.toggle_layout_area_map_usage_guide_256qam;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.tv_layout_area_map_usage_guide_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_layout_area_map_usage_guide_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_layout_area_map_usage_guide_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root is passed twice, as rootView and
      // as layout, and both are the same ConstraintLayout.
      return new LayoutAreaMapUsageGuideBinding((ConstraintLayout) rootView, usageGuideCloseButton,
          precautionButton, layout, top5gGuideline, container, list256qam, topLteSpace,
          scrollContainer, supportedButton, unsupportedButton, toggleGroup, subTitle, title,
          divider);
    }
    // Resolves the id of the failing lookup. If only the divider is missing, the message ends in
    // id/v_layout_area_map_usage_guide_divider, since that id is checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
