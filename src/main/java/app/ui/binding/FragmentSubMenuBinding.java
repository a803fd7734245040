/*
 * Binds the fragment_sub_menu layout's seven menu TextViews, from about-app through
 * user-agreement, into public fields under a ScrollView root. inflate builds the layout detached,
 * optionally adds it to the parent and delegates to bind. bind searches under the given root in
 * declaration order. It either returns a fully populated binding or throws naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import jp.co.ixvano.areainfo.R;

public final class FragmentSubMenuBinding {
  /**
   * Exposed only through getRoot; its ScrollView type is enforced by the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView aboutApp;

  @NonNull
  public final TextView aboutMeasure;

  @NonNull
  public final TextView campaign;

  @NonNull
  public final TextView howToUse;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView setting;

  @NonNull
  public final TextView userAgreement;

  private FragmentSubMenuBinding(@NonNull ScrollView rootView, @NonNull TextView aboutApp,
      @NonNull TextView aboutMeasure, @NonNull TextView campaign, @NonNull TextView howToUse,
      @NonNull TextView notice, @NonNull TextView setting, @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.aboutApp = aboutApp;
    this.aboutMeasure = aboutMeasure;
    this.campaign = campaign;
    this.howToUse = howToUse;
    this.notice = notice;
    this.setting = setting;
    this.userAgreement = userAgreement;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater give the root layout params from
    // parent. It also keeps root, not parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.fragment_sub_menu, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Order decides which id is reported. If both the notice and setting views were absent, only
    // the notice id would be named, because its lookup runs first.
    missingId: {
      id = R.id.tv_fgmt_sub_menu_items_about_app;
      TextView aboutApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutApp == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_sub_menu_items_about_measure;
      TextView aboutMeasure = ViewBindings.findChildViewById(rootView, id);
      if (aboutMeasure == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_sub_menu_items_campaign;
      TextView campaign = ViewBindings.findChildViewById(rootView, id);
      if (campaign == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_sub_menu_items_how_to_use;
      TextView howToUse = ViewBindings.findChildViewById(rootView, id);
      if (howToUse == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_sub_menu_items_notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_sub_menu_items_setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_sub_menu_items_user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all seven lookups pass, so a wrong root type shows up
      // as ClassCastException, not as a missing-view message.
      return new FragmentSubMenuBinding((ScrollView) rootView, aboutApp, aboutMeasure, campaign,
          howToUse, notice, setting, userAgreement);
    }
    // Turns the numeric id of the failed lookup back into its resource name for the exception
    // text, for example a name ending in id/tv_fgmt_sub_menu_items_campaign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
