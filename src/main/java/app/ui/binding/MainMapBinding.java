/*
 * Binds the views of the fragment_main_map layout to typed fields so callers don't look them up by
 * id. inflate builds the layout, attaches it to the parent only when asked, and passes the new
 * root to bind. bind checks nine child ids in a fixed order and either builds the holder or throws
 * naming the first id it could not find. Every one of the nine must be present, including the ones
 * the holder does not expose.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import jp.co.ixvano.areainfo.R;

public final class MainMapBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton areaMapRadio;

  @NonNull
  public final RadioButton historyRadio;

  @NonNull
  public final ImageButton meterButton;

  @NonNull
  public final ContentLoadingProgressBar loadingProgress;

  @NonNull
  public final RadioButton spotRadio;

  @NonNull
  public final RadioButton spareRadio;

  /**
   * Receives the root and each view bind found, in bind's lookup order; only the root and the
   * views with matching public fields are assigned.
   */
  private MainMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView mapContainer, @NonNull ImageButton meterButton,
      @NonNull ContentLoadingProgressBar loadingProgress, @NonNull RadioButton areaMapRadio,
      @NonNull RadioButton barDummyRadio, @NonNull RadioButton historyRadio,
      @NonNull RadioButton spotRadio, @NonNull RadioButton spareRadio,
      @NonNull ConstraintLayout featuresGroup) {
    this.rootView = rootView;
    this.areaMapRadio = areaMapRadio;
    this.historyRadio = historyRadio;
    this.meterButton = meterButton;
    this.loadingProgress = loadingProgress;
    this.spotRadio = spotRadio;
    this.spareRadio = spareRadio;
  }

  /**
   * Returns the root passed to bind, which is the same view inflate added to the parent when
   * attachToParent was true.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMapBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params from
    // parent, so the explicit addView below is the only attach step; bind runs either way.
    View root = inflater.inflate(R.layout.fragment_main_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMapBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the return, with id still set to the view
    // that was missing. For example, if the meter button is absent, id holds
    // R.id.ib_fgmt_main_meter and the exception names that resource.
    missingId: {
      id = R.id.container_fgmt_main_map_map;
      FragmentContainerView mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.ib_fgmt_main_meter;
      ImageButton meterButton = ViewBindings.findChildViewById(rootView, id);
      if (meterButton == null) {
        break missingId;
      }

      id = R.id.pgs_fgmt_main_map_on_loading;
      ContentLoadingProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.rb_fgmt_map_area_map;
      RadioButton areaMapRadio = ViewBindings.findChildViewById(rootView, id);
      if (areaMapRadio == null) {
        break missingId;
      }

      id = R.id.rb_fgmt_map_bar_dummy;
      RadioButton barDummyRadio = ViewBindings.findChildViewById(rootView, id);
      if (barDummyRadio == null) {
        break missingId;
      }

      id = R.id.rb_fgmt_map_history;
      RadioButton historyRadio = ViewBindings.findChildViewById(rootView, id);
      if (historyRadio == null) {
        break missingId;
      }

      id = R.id.rb_fgmt_map_spot;
      RadioButton spotRadio = ViewBindings.findChildViewById(rootView, id);
      if (spotRadio == null) {
        break missingId;
      }

      id = R.id.rb_fgmt_map_sub;
      RadioButton spareRadio = ViewBindings.findChildViewById(rootView, id);
      if (spareRadio == null) {
        break missingId;
      }

      id = R.id.rg_fgmt_bottom_bar_features;
      ConstraintLayout featuresGroup = ViewBindings.findChildViewById(rootView, id);
      if (featuresGroup == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails with
      // ClassCastException after all lookups succeed.
      return new MainMapBinding((ConstraintLayout) rootView, mapContainer, meterButton,
          loadingProgress, areaMapRadio, barDummyRadio, historyRadio, spotRadio, spareRadio,
          featuresGroup);
    }
    // getResourceName turns the integer id into its package-qualified name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
