/*
 * Binds the fragment_user_agreement layout: a ConstraintLayout root holding a footer view, two
 * NoScrollExpandableListView lists and a main title TextView. inflate builds the layout
 * unattached, optionally adds it to the parent and hands the root to bind. bind looks the four ids
 * up in order and throws a NullPointerException naming the first one absent. Otherwise it returns
 * a binding whose fields are all non-null and final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import jp.co.ixvano.areainfo.R;
import jp.co.ixvano.parts.presentation.view.component.NoScrollExpandableListView;

public final class FragmentUserAgreementBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View footer;

  /**
   * The generic lookup result is cast to this custom list type on assignment. A view of another
   * class under this id makes bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final NoScrollExpandableListView agreementList;

  @NonNull
  public final NoScrollExpandableListView privacyPolicyList;

  @NonNull
  public final TextView mainTitle;

  private FragmentUserAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull View footer,
      @NonNull NoScrollExpandableListView agreementList,
      @NonNull NoScrollExpandableListView privacyPolicyList, @NonNull TextView mainTitle) {
    this.rootView = rootView;
    this.footer = footer;
    this.agreementList = agreementList;
    this.privacyPolicyList = privacyPolicyList;
    this.mainTitle = mainTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params while keeping root, not parent,
    // as the value passed to bind. A true flag with a null parent throws NullPointerException on
    // addView.
    View root = inflater.inflate(R.layout.fragment_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The footer is checked first and the title last. With several views absent, the message names
    // the earliest one in this order.
    missingId: {
      id = R.id.dv_fgmt_user_agreement_footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.exlist_fgmt_user_agreement_agreement;
      NoScrollExpandableListView agreementList = ViewBindings.findChildViewById(rootView, id);
      if (agreementList == null) {
        break missingId;
      }

      id = R.id.exlist_fgmt_user_agreement_privacy_policy;
      NoScrollExpandableListView privacyPolicyList = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyList == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_user_agreement_main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      // All four lookups have succeeded at this point; the root is then cast to ConstraintLayout,
      // which throws if it is another type.
      return new FragmentUserAgreementBinding((ConstraintLayout) rootView, footer, agreementList,
          privacyPolicyList, mainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
