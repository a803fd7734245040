/*
 * Binds the license screen, a ConstraintLayout root with a RecyclerView list and a description
 * text. inflate creates the layout and bind checks both children by id, throwing with the resource
 * name of the first one missing. Only the root and the list are kept; the description must exist
 * but is not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import jp.co.ixvano.areainfo.R;

public final class FragmentLicenseBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView licenseList;

  /**
   * description is taken so bind can require it, but only the root and the list are assigned.
   */
  private FragmentLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView licenseList, @NonNull TextView description) {
    this.rootView = rootView;
    this.licenseList = licenseList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root, not parent, is returned and bound; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicenseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing both children reports rv_fgmt_license_list.
      id = R.id.rv_fgmt_license_list;
      RecyclerView licenseList = ViewBindings.findChildViewById(rootView, id);
      if (licenseList == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_license_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new FragmentLicenseBinding((ConstraintLayout) rootView, licenseList, description);
    }
    // id holds whichever of the two lookups failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
