/*
 * Binds a ConstraintLayout-rooted spot filter layout: a horizontal scroll area, post and previous
 * buttons, a guide container, four radio buttons in a ConstraintRadioGroup, and two guide texts.
 * There is only a bind method, so the view must be inflated or included elsewhere. The lookups run
 * in a fixed order and throw, naming the first missing id. Five views are kept as fields; the
 * root, the radio buttons and the guide texts are checked but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import jp.co.ixvano.areainfo.R;
import jp.co.ixvano.parts.presentation.view.component.ConstraintRadioGroup;

/**
 * Unlike the other binding classes, this one keeps no root field and has no getRoot, so callers
 * must hold on to the view they passed to bind.
 */
public final class SpotFilterBinding {
  /**
   * Found by R.id.hr_scroll_layout_spot_selector.
   */
  @NonNull
  public final HorizontalScrollView filterScroll;

  /**
   * From R.id.ib_layout_spot_filter_post; non-null once an instance exists.
   */
  @NonNull
  public final ImageButton postButton;

  /**
   * From R.id.ib_layout_spot_filter_previous.
   */
  @NonNull
  public final ImageButton previousButton;

  /**
   * The guide container from R.id.layout_layout_spot_filter_guide; the two guide texts are
   * required but only reachable through it.
   */
  @NonNull
  public final ConstraintLayout guideLayout;

  /**
   * From R.id.rg_layout_spot_selector_spot; the four radio buttons are looked up separately by id
   * and not stored.
   */
  @NonNull
  public final ConstraintRadioGroup spotSelectorGroup;

  /**
   * rootView, the four radio buttons and both guide texts are taken but not assigned.
   */
  private SpotFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView filterScroll, @NonNull ImageButton postButton,
      @NonNull ImageButton previousButton, @NonNull ConstraintLayout guideLayout,
      @NonNull RadioButton radio5g, @NonNull RadioButton radioDocomoShop,
      @NonNull RadioButton radioWifiAll, @NonNull RadioButton radioWifiCafe,
      @NonNull ConstraintRadioGroup spotSelectorGroup, @NonNull TextView guide5g,
      @NonNull TextView guide5gMmWave) {
    this.filterScroll = filterScroll;
    this.postButton = postButton;
    this.previousButton = previousButton;
    this.guideLayout = guideLayout;
    this.spotSelectorGroup = spotSelectorGroup;
  }

  /**
   * Has no nullability annotations, unlike the other bind methods; the root it is given must be a
   * ConstraintLayout for the final cast to succeed.
   */
  public static SpotFilterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.hr_scroll_layout_spot_selector;
      HorizontalScrollView filterScroll = ViewBindings.findChildViewById(rootView, id);
      if (filterScroll == null) {
        break missingId;
      }

      id = R.id.ib_layout_spot_filter_post;
      ImageButton postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.ib_layout_spot_filter_previous;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.layout_layout_spot_filter_guide;
      ConstraintLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.rb_layout_spot_selector_5g;
      // Each radio button is required by id anywhere under rootView, not only inside the group,
      // since findChildViewById searches all descendants.
      RadioButton radio5g = ViewBindings.findChildViewById(rootView, id);
      if (radio5g == null) {
        break missingId;
      }

      id = R.id.rb_layout_spot_selector_docomo_shop;
      RadioButton radioDocomoShop = ViewBindings.findChildViewById(rootView, id);
      if (radioDocomoShop == null) {
        break missingId;
      }

      id = R.id.rb_layout_spot_selector_wifi_all;
      RadioButton radioWifiAll = ViewBindings.findChildViewById(rootView, id);
      if (radioWifiAll == null) {
        break missingId;
      }

      id = R.id.rb_layout_spot_selector_wifi_cafe;
      RadioButton radioWifiCafe = ViewBindings.findChildViewById(rootView, id);
      if (radioWifiCafe == null) {
        break missingId;
      }

      id = R.id.rg_layout_spot_selector_spot;
      ConstraintRadioGroup spotSelectorGroup = ViewBindings.findChildViewById(rootView, id);
      if (spotSelectorGroup == null) {
        break missingId;
      }

      id = R.id.tv_layout_spot_filter_guide_5g;
      TextView guide5g = ViewBindings.findChildViewById(rootView, id);
      if (guide5g == null) {
        break missingId;
      }

      id = R.id.tv_layout_spot_filter_guide_5g_mm_wave;
      TextView guide5gMmWave = ViewBindings.findChildViewById(rootView, id);
      if (guide5gMmWave == null) {
        break missingId;
      }

      // A non-ConstraintLayout root throws ClassCastException here, after every lookup has passed.
      return new SpotFilterBinding((ConstraintLayout) rootView, filterScroll, postButton,
          previousButton, guideLayout, radio5g, radioDocomoShop, radioWifiAll, radioWifiCafe,
          spotSelectorGroup, guide5g, guide5gMmWave);
    }
    // id holds the lookup that failed. Example: if only tv_layout_spot_filter_guide_5g_mm_wave is
    // missing, the message names it, since it is checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
