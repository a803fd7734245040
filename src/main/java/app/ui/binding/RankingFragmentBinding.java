/*
 * Wraps an already inflated ranking card whose root must be a CardView. bind requires nine child
 * views in a fixed order, and the holder exposes the close and share buttons, the ranking list and
 * the location and period texts. If a lookup fails, bind throws naming the first absent id. The
 * holder has no getRoot, so callers keep their own reference to the view they passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import jp.co.ixvano.areainfo.R;

public final class RankingFragmentBinding {
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final RecyclerView rankingList;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView periodText;

  /**
   * Parameters mirror bind's lookup order, and only the five views with public fields are
   * assigned.
   */
  private RankingFragmentBinding(@NonNull CardView rootView, @NonNull MaterialButton closeButton,
      @NonNull MaterialButton shareButton, @NonNull View periodDivider,
      @NonNull ImageView headerImage, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rankingList, @NonNull Space listButtonsSpace,
      @NonNull TextView locationText, @NonNull TextView periodText) {
    this.closeButton = closeButton;
    this.shareButton = shareButton;
    this.rankingList = rankingList;
    this.locationText = locationText;
    this.periodText = periodText;
  }

  @NonNull
  public static RankingFragmentBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be reported by name.
    int id;
    // For example, if rv_fgmt_ranking_list is missing, the first five lookups succeed, id is then
    // set to R.id.rv_fgmt_ranking_list, and the break leads straight to the throw with that name.
    missingId: {
      id = R.id.btn_fgmt_ranking_close;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_fgmt_ranking_share;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The divider is fetched as a plain View, so a view of any type carrying this id satisfies
      // the check.
      id = R.id.divider_fgmt_ranking_period;
      View periodDivider = ViewBindings.findChildViewById(rootView, id);
      if (periodDivider == null) {
        break missingId;
      }

      id = R.id.iv_fgmt_ranking_header;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // This ConstraintLayout is a separate view from rootView, because the return below casts
      // rootView to CardView.
      id = R.id.layout_fgmt_ranking_root;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rv_fgmt_ranking_list;
      RecyclerView rankingList = ViewBindings.findChildViewById(rootView, id);
      if (rankingList == null) {
        break missingId;
      }

      id = R.id.space_fgmt_ranking_list_buttons;
      Space listButtonsSpace = ViewBindings.findChildViewById(rootView, id);
      if (listButtonsSpace == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_ranking_location;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_ranking_period;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      // The CardView cast fails with ClassCastException if the root has another type, even when
      // every child was found.
      return new RankingFragmentBinding((CardView) rootView, closeButton, shareButton, periodDivider,
          headerImage, rootLayout, rankingList, listButtonsSpace, locationText, periodText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
