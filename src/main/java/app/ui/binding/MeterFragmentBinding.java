/*
 * Wraps an already inflated view that holds the meter screen's buttons, needle and progress
 * images, two PartsMeterView meters, a mode toggle group and status texts. There is no inflate
 * method, so the caller must supply the inflated root. bind checks 30 child ids in a fixed order,
 * hands the average section to MeterAverageBinding.bind for its own nested holder, and then builds
 * this holder. If any lookup returns null, bind throws naming that id. The root must be a
 * FrameLayout, but the holder keeps no field for it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import jp.co.ixvano.areainfo.R;
import jp.co.ixvano.parts.presentation.view.component.PartsMeterView;

public final class MeterFragmentBinding {
  @NonNull
  public final MaterialButton modeDetailButton;

  @NonNull
  public final MaterialButton startOrCancelButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton shareFacebookButton;

  @NonNull
  public final ImageButton shareOtherButton;

  @NonNull
  public final ImageButton shareTwitterButton;

  @NonNull
  public final ImageView ivFgmtMeterMeteredMode;

  @NonNull
  public final ImageView needleDownloadImage;

  @NonNull
  public final ImageView needleUploadImage;

  @NonNull
  public final ImageView progressImage;

  /**
   * Image view with id iv_fgmt_meter_rank_in; the text view with the similar name is held in
   * tvFgmtMeterRankInNew.
   */
  @NonNull
  public final ImageView ivFgmtMeterRankIn;

  @NonNull
  public final ImageView ivFgmtMeterRat;

  @NonNull
  public final ImageView ivFgmtMeterRatPin;

  /**
   * Nested holder built by MeterAverageBinding.bind from the layout_fgmt_meter_average child, so
   * the views inside that section are reached through this object rather than looked up here.
   */
  @NonNull
  public final MeterAverageBinding averageStats;

  @NonNull
  public final PartsMeterView downloadMeter;

  @NonNull
  public final PartsMeterView uploadMeter;

  @NonNull
  public final MaterialButtonToggleGroup rgFgmtMeterMode;

  /**
   * Bound from tv_fgmt_meter_label_mode, passed in as the constructor parameter
   * tvFgmtMeterLabelMode.
   */
  @NonNull
  public final TextView modeLabel;

  @NonNull
  public final TextView tvFgmtMeterRankInNew;

  @NonNull
  public final TextView statusText;

  /**
   * Parameters follow bind's lookup order, and several are renamed on assignment, for example
   * ivFgmtMeterNeedleDl becomes needleDownloadImage and partsFgmtMeterUpload becomes uploadMeter.
   * An instance exists only after all 30 children were found, including the ones assigned to no
   * field.
   */
  private MeterFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnFgmtMeterModeDetail,
      @NonNull MaterialButton btnFgmtMeterStartOrCancel, @NonNull Guideline glFgmtMeterLeft30,
      @NonNull Guideline glFgmtMeterLeft48dp, @NonNull Guideline glFgmtMeterLeft60,
      @NonNull Guideline glFgmtMeterRight45, @NonNull ImageButton ibFgmtMeterClose,
      @NonNull ImageButton ibFgmtMeterShareFacebook, @NonNull ImageButton ibFgmtMeterShareOther,
      @NonNull ImageButton ibFgmtMeterShareTwitter, @NonNull ImageView ivFgmtMeterMeteredMode,
      @NonNull ImageView ivFgmtMeterNeedleDl, @NonNull ImageView ivFgmtMeterNeedleUl,
      @NonNull ImageView ivFgmtMeterProgress, @NonNull ImageView ivFgmtMeterRankIn,
      @NonNull ImageView ivFgmtMeterRat, @NonNull ImageView ivFgmtMeterRatPin,
      @NonNull MeterAverageBinding layoutFgmtMeterAverage,
      @NonNull PartsMeterView partsFgmtMeterDownload, @NonNull PartsMeterView partsFgmtMeterUpload,
      @NonNull MaterialButton rbFgmtMeterModeLarge, @NonNull MaterialButton rbFgmtMeterModeLimited,
      @NonNull MaterialButton rbFgmtMeterModeNormal,
      @NonNull MaterialButtonToggleGroup rgFgmtMeterMode,
      @NonNull Space spaceFgmtMeterLeft30, @NonNull Space spaceFgmtMeterMiddle,
      @NonNull TextView tvFgmtMeterLabelAverage, @NonNull TextView tvFgmtMeterLabelMode,
      @NonNull TextView tvFgmtMeterRankIn, @NonNull TextView tvFgmtMeterStatus) {
    this.modeDetailButton = btnFgmtMeterModeDetail;
    this.startOrCancelButton = btnFgmtMeterStartOrCancel;
    this.closeButton = ibFgmtMeterClose;
    this.shareFacebookButton = ibFgmtMeterShareFacebook;
    this.shareOtherButton = ibFgmtMeterShareOther;
    this.shareTwitterButton = ibFgmtMeterShareTwitter;
    this.ivFgmtMeterMeteredMode = ivFgmtMeterMeteredMode;
    this.needleDownloadImage = ivFgmtMeterNeedleDl;
    this.needleUploadImage = ivFgmtMeterNeedleUl;
    this.progressImage = ivFgmtMeterProgress;
    this.ivFgmtMeterRankIn = ivFgmtMeterRankIn;
    this.ivFgmtMeterRat = ivFgmtMeterRat;
    this.ivFgmtMeterRatPin = ivFgmtMeterRatPin;
    this.averageStats = layoutFgmtMeterAverage;
    this.downloadMeter = partsFgmtMeterDownload;
    this.uploadMeter = partsFgmtMeterUpload;
    this.rgFgmtMeterMode = rgFgmtMeterMode;
    this.modeLabel = tvFgmtMeterLabelMode;
    this.tvFgmtMeterRankInNew = tvFgmtMeterRankIn;
    this.statusText = tvFgmtMeterStatus;
  }

  /**
   * The lookups stop at the first missing child, so at most one id is ever reported, even if
   * several are absent.
   */
  @NonNull
  public static MeterFragmentBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id set to the failing lookup. For example, if the upload
    // meter is missing, the 18 earlier lookups have succeeded, id holds
    // R.id.parts_fgmt_meter_upload, and control goes straight to the throw.
    missingId: {
      id = R.id.btn_fgmt_meter_mode_detail;
      MaterialButton btnFgmtMeterModeDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnFgmtMeterModeDetail == null) {
        break missingId;
      }

      id = R.id.btn_fgmt_meter_start_or_cancel;
      MaterialButton btnFgmtMeterStartOrCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnFgmtMeterStartOrCancel == null) {
        break missingId;
      }

      // The four guidelines are required like any other child: a layout without one of these ids
      // fails here even though no field exposes them.
      id = R.id.gl_fgmt_meter_left_30;
      Guideline glFgmtMeterLeft30 = ViewBindings.findChildViewById(rootView, id);
      if (glFgmtMeterLeft30 == null) {
        break missingId;
      }

      id = R.id.gl_fgmt_meter_left_48dp;
      Guideline glFgmtMeterLeft48dp = ViewBindings.findChildViewById(rootView, id);
      if (glFgmtMeterLeft48dp == null) {
        break missingId;
      }

      id = R.id.gl_fgmt_meter_left_60;
      Guideline glFgmtMeterLeft60 = ViewBindings.findChildViewById(rootView, id);
      if (glFgmtMeterLeft60 == null) {
        break missingId;
      }

      id = R.id.gl_fgmt_meter_right_45;
      Guideline glFgmtMeterRight45 = ViewBindings.findChildViewById(rootView, id);
      if (glFgmtMeterRight45 == null) {
        break missingId;
      }

      id = R.id.ib_fgmt_meter_close;
      ImageButton ibFgmtMeterClose = ViewBindings.findChildViewById(rootView, id);
      if (ibFgmtMeterClose == null) {
        break missingId;
      }

      // The three share buttons are checked one by one, so a layout with only some of them still
      // fails at the first one missing.
      id = R.id.ib_fgmt_meter_share_facebook;
      ImageButton ibFgmtMeterShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ibFgmtMeterShareFacebook == null) {
        break missingId;
      }

      id = R.id.ib_fgmt_meter_share_other;
      ImageButton ibFgmtMeterShareOther = ViewBindings.findChildViewById(rootView, id);
      if (ibFgmtMeterShareOther == null) {
        break missingId;
      }

      id = R.id.ib_fgmt_meter_share_twitter;
      ImageButton ibFgmtMeterShareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ibFgmtMeterShareTwitter == null) {
        break missingId;
      }

      id = R.id.iv_fgmt_meter_metered_mode;
      ImageView ivFgmtMeterMeteredMode = ViewBindings.findChildViewById(rootView, id);
      if (ivFgmtMeterMeteredMode == null) {
        break missingId;
      }

      id = R.id.iv_fgmt_meter_needle_dl;
      ImageView ivFgmtMeterNeedleDl = ViewBindings.findChildViewById(rootView, id);
      if (ivFgmtMeterNeedleDl == null) {
        break missingId;
      }

      id = R.id.iv_fgmt_meter_needle_ul;
      ImageView ivFgmtMeterNeedleUl = ViewBindings.findChildViewById(rootView, id);
      if (ivFgmtMeterNeedleUl == null) {
        break missingId;
      }

      id = R.id.iv_fgmt_meter_progress;
      ImageView ivFgmtMeterProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivFgmtMeterProgress == null) {
        break missingId;
      }

      id = R.id.iv_fgmt_meter_rank_in;
      ImageView ivFgmtMeterRankIn = ViewBindings.findChildViewById(rootView, id);
      if (ivFgmtMeterRankIn == null) {
        break missingId;
      }

      id = R.id.iv_fgmt_meter_rat;
      ImageView ivFgmtMeterRat = ViewBindings.findChildViewById(rootView, id);
      if (ivFgmtMeterRat == null) {
        break missingId;
      }

      id = R.id.iv_fgmt_meter_rat_pin;
      ImageView ivFgmtMeterRatPin = ViewBindings.findChildViewById(rootView, id);
      if (ivFgmtMeterRatPin == null) {
        break missingId;
      }

      // Typed as a plain View because only its root is needed here; its children are resolved by
      // the nested bind on the next line.
      id = R.id.layout_fgmt_meter_average;
      View layoutFgmtMeterAverage = ViewBindings.findChildViewById(rootView, id);
      if (layoutFgmtMeterAverage == null) {
        break missingId;
      }
      // The nested bind runs as soon as the average layout is found, before the meters and mode
      // views below are checked, so it is invoked even when a later lookup in this block goes on
      // to fail.
      MeterAverageBinding binding_layoutFgmtMeterAverage = MeterAverageBinding.bind(layoutFgmtMeterAverage);

      id = R.id.parts_fgmt_meter_download;
      PartsMeterView partsFgmtMeterDownload = ViewBindings.findChildViewById(rootView, id);
      if (partsFgmtMeterDownload == null) {
        break missingId;
      }

      id = R.id.parts_fgmt_meter_upload;
      PartsMeterView partsFgmtMeterUpload = ViewBindings.findChildViewById(rootView, id);
      if (partsFgmtMeterUpload == null) {
        break missingId;
      }

      // Each mode button is looked up by its own id before the toggle group, so a missing button
      // fails here even when the group itself exists.
      id = R.id.rb_fgmt_meter_mode_large;
      MaterialButton rbFgmtMeterModeLarge = ViewBindings.findChildViewById(rootView, id);
      if (rbFgmtMeterModeLarge == null) {
        break missingId;
      }

      id = R.id.rb_fgmt_meter_mode_limited;
      MaterialButton rbFgmtMeterModeLimited = ViewBindings.findChildViewById(rootView, id);
      if (rbFgmtMeterModeLimited == null) {
        break missingId;
      }

      id = R.id.rb_fgmt_meter_mode_normal;
      MaterialButton rbFgmtMeterModeNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbFgmtMeterModeNormal == null) {
        break missingId;
      }

      id = R.id.rg_fgmt_meter_mode;
      MaterialButtonToggleGroup rgFgmtMeterMode = ViewBindings.findChildViewById(rootView, id);
      if (rgFgmtMeterMode == null) {
        break missingId;
      }

      // Both spaces are required children, and like the guidelines they are checked for presence
      // only.
      id = R.id.space_fgmt_meter_left_30;
      Space spaceFgmtMeterLeft30 = ViewBindings.findChildViewById(rootView, id);
      if (spaceFgmtMeterLeft30 == null) {
        break missingId;
      }

      id = R.id.space_fgmt_meter_middle;
      Space spaceFgmtMeterMiddle = ViewBindings.findChildViewById(rootView, id);
      if (spaceFgmtMeterMiddle == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_meter_label_average;
      TextView tvFgmtMeterLabelAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvFgmtMeterLabelAverage == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_meter_label_mode;
      TextView tvFgmtMeterLabelMode = ViewBindings.findChildViewById(rootView, id);
      if (tvFgmtMeterLabelMode == null) {
        break missingId;
      }

      // The local named tvFgmtMeterRankIn holds the view with id tv_fgmt_meter_rank_in_new and
      // ends up in the field tvFgmtMeterRankInNew.
      id = R.id.tv_fgmt_meter_rank_in_new;
      TextView tvFgmtMeterRankIn = ViewBindings.findChildViewById(rootView, id);
      if (tvFgmtMeterRankIn == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_meter_status;
      TextView tvFgmtMeterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFgmtMeterStatus == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other type throws
      // ClassCastException, and this only happens after all 30 lookups have passed.
      return new MeterFragmentBinding((FrameLayout) rootView, btnFgmtMeterModeDetail,
          btnFgmtMeterStartOrCancel, glFgmtMeterLeft30, glFgmtMeterLeft48dp, glFgmtMeterLeft60,
          glFgmtMeterRight45, ibFgmtMeterClose, ibFgmtMeterShareFacebook, ibFgmtMeterShareOther,
          ibFgmtMeterShareTwitter, ivFgmtMeterMeteredMode, ivFgmtMeterNeedleDl,
          ivFgmtMeterNeedleUl, ivFgmtMeterProgress, ivFgmtMeterRankIn, ivFgmtMeterRat,
          ivFgmtMeterRatPin, binding_layoutFgmtMeterAverage, partsFgmtMeterDownload,
          partsFgmtMeterUpload, rbFgmtMeterModeLarge, rbFgmtMeterModeLimited,
          rbFgmtMeterModeNormal, rgFgmtMeterMode, spaceFgmtMeterLeft30, spaceFgmtMeterMiddle,
          tvFgmtMeterLabelAverage, tvFgmtMeterLabelMode, tvFgmtMeterRankIn, tvFgmtMeterStatus);
    }
    // getResourceName gives the package-qualified name of the id that failed, so the
    // NullPointerException text identifies the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
