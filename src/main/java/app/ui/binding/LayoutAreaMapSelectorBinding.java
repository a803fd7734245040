/*
 * Binds the area map selector layout. It holds previous and next arrow buttons, a
 * ConstraintRadioGroup with 5g and lte radio buttons, and a caption RecyclerView. Only bind is
 * offered: it searches under a given ConstraintLayout root in a fixed order. It returns a binding
 * with all six views set, or throws naming the first id absent. The root itself is not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import jp.co.ixvano.areainfo.R;
import jp.co.ixvano.parts.presentation.view.component.ConstraintRadioGroup;

public final class LayoutAreaMapSelectorBinding {
  @NonNull
  public final ImageButton nextArrow;

  @NonNull
  public final ImageButton previousArrow;

  @NonNull
  public final RadioButton rat5gButton;

  @NonNull
  public final RadioButton ratLteButton;

  /**
   * The group and its two radio buttons come from separate lookups that start at the root. bind
   * therefore needs each id to resolve somewhere under the root, but does not check that the
   * buttons sit inside the group.
   */
  @NonNull
  public final ConstraintRadioGroup ratGroup;

  /**
   * bind only checks that this list exists; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView captionList;

  private LayoutAreaMapSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton nextArrow, @NonNull ImageButton previousArrow,
      @NonNull RadioButton rat5gButton, @NonNull RadioButton ratLteButton,
      @NonNull ConstraintRadioGroup ratGroup, @NonNull RecyclerView captionList) {
    this.nextArrow = nextArrow;
    this.previousArrow = previousArrow;
    this.rat5gButton = rat5gButton;
    this.ratLteButton = ratLteButton;
    this.ratGroup = ratGroup;
    this.captionList = captionList;
  }

  @NonNull
  public static LayoutAreaMapSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The arrows are checked first, then the radio buttons, then the group and the caption list.
    // The first failure in this order is the one reported.
    missingId: {
      id = R.id.ib_layout_area_map_selector_arrow_next;
      ImageButton nextArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextArrow == null) {
        break missingId;
      }

      id = R.id.ib_layout_area_map_selector_arrow_previous;
      ImageButton previousArrow = ViewBindings.findChildViewById(rootView, id);
      if (previousArrow == null) {
        break missingId;
      }

      id = R.id.rb_layout_are_map_selector_rat_5g;
      RadioButton rat5gButton = ViewBindings.findChildViewById(rootView, id);
      if (rat5gButton == null) {
        break missingId;
      }

      id = R.id.rb_layout_are_map_selector_rat_lte;
      RadioButton ratLteButton = ViewBindings.findChildViewById(rootView, id);
      if (ratLteButton == null) {
        break missingId;
      }

      id = R.id.rg_layout_area_map_upper_selector_rat;
      // The lookup result is cast to the custom group type on assignment, so a different view
      // class under this id throws ClassCastException rather than breaking out.
      ConstraintRadioGroup ratGroup = ViewBindings.findChildViewById(rootView, id);
      if (ratGroup == null) {
        break missingId;
      }

      id = R.id.rv_layout_area_map_selector_caption;
      RecyclerView captionList = ViewBindings.findChildViewById(rootView, id);
      if (captionList == null) {
        break missingId;
      }

      // All six views exist at this point; the root must also be a ConstraintLayout or this cast
      // throws.
      return new LayoutAreaMapSelectorBinding((ConstraintLayout) rootView, nextArrow, previousArrow,
          rat5gButton, ratLteButton, ratGroup, captionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
