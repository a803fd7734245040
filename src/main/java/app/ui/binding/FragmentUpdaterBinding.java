/*
 * Binds an already inflated updater layout to typed references for its two action buttons. Only
 * bind is offered, so the caller must obtain the root view elsewhere and pass it in. bind checks
 * seven ids under that root in a fixed order, from the two buttons through the title, and throws
 * on the first one absent. The resulting binding holds the after and update-now buttons but no
 * reference to the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import jp.co.ixvano.areainfo.R;

public final class FragmentUpdaterBinding {
  /**
   * Set from the btn_fgmt_updater_after lookup; bind never returns a binding where this is null.
   */
  @NonNull
  public final MaterialButton afterButton;

  @NonNull
  public final MaterialButton updateNowButton;

  private FragmentUpdaterBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton after,
      @NonNull MaterialButton updateNow, @NonNull ConstraintLayout dialog,
      @NonNull ScrollView descriptionScrollView, @NonNull TextView descriptionView,
      @NonNull TextView descriptionViewv2, @NonNull TextView title) {
    this.afterButton = after;
    this.updateNowButton = updateNow;
  }

  /**
   * Expects a root that is a ConstraintLayout. Every lookup must succeed before that cast is
   * tried, and a cast failure surfaces as ClassCastException.
   */
  @NonNull
  public static FragmentUpdaterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The title is looked up last, so its absence is reported only when all six other ids were
    // found.
    missingId: {
      id = R.id.btn_fgmt_updater_after;
      MaterialButton after = ViewBindings.findChildViewById(rootView, id);
      if (after == null) {
        break missingId;
      }

      id = R.id.btn_fgmt_updater_update_now;
      MaterialButton updateNow = ViewBindings.findChildViewById(rootView, id);
      if (updateNow == null) {
        break missingId;
      }

      id = R.id.layout_fgmt_updater_dialog;
      ConstraintLayout dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.scroll_fgmt_updater_description;
      ScrollView descriptionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionScrollView == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_updater_description_01;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_updater_description_02;
      TextView descriptionViewv2 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionViewv2 == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_updater_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentUpdaterBinding((ConstraintLayout) rootView, after, updateNow, dialog,
          descriptionScrollView, descriptionView, descriptionViewv2, title);
    }
    // The name comes from the id of the lookup that broke out. If only the dialog container is
    // absent, the message ends in id/layout_fgmt_updater_dialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
