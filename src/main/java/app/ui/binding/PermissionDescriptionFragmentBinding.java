/*
 * Binds the permission description fragment layout, exposing its next button, its title, and the
 * item and description texts for location and phone. inflate builds the tree from the layout
 * resource and passes it to bind. bind resolves ten children in a fixed order and throws a
 * NullPointerException for the first missing one. The flow helper, scroll container, common
 * description and subtitle are required by bind but dropped by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import jp.co.ixvano.areainfo.R;

public final class PermissionDescriptionFragmentBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton nextButton;

    /**
     * locationDescription and phoneDescription are plain TextView lookups, while locationItem and
     * phoneItem are cast to AppCompatTextView; the layout must use those types or bind throws
     * ClassCastException.
     */
    @NonNull
    public final TextView locationDescription;

    @NonNull
    public final TextView phoneDescription;

    @NonNull
    public final AppCompatTextView locationItem;

    @NonNull
    public final AppCompatTextView phoneItem;

    @NonNull
    public final TextView titleText;

    /**
     * Accepts all ten looked-up views so bind can demand that each exists, but keeps only the root
     * and six of them.
     */
    private PermissionDescriptionFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnFgmtDescriptionPermissionNext, @NonNull Flow flagFgmtDescriptionPermissionItems,
            @NonNull ScrollView scFgmtDescriptionPermissionContainer,
            @NonNull TextView tvFgmtDescriptionPermissionDescriptionCommon,
            @NonNull TextView locationDescription, @NonNull TextView phoneDescription,
            @NonNull AppCompatTextView locationItem, @NonNull AppCompatTextView phoneItem,
            @NonNull TextView tvFgmtDescriptionPermissionSubTitle, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.nextButton = btnFgmtDescriptionPermissionNext;
        this.locationDescription = locationDescription;
        this.phoneDescription = phoneDescription;
        this.locationItem = locationItem;
        this.phoneItem = phoneItem;
        this.titleText = titleText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionDescriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout params without adding the
        // view; a true flag then adds it explicitly and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_description_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionDescriptionFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Every break below lands at the throw with id holding the resource ID whose lookup
        // returned null.
        missingId:
        {
            id = R.id.btn_fgmt_description_permission_next;
            MaterialButton btnFgmtDescriptionPermissionNext = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnFgmtDescriptionPermissionNext == null) {
                break missingId;
            }

            // The Flow helper is found by ID like any other view and must be present, although the
            // binding does not keep it.
            id = R.id.flow_fgmt_description_permission_items;
            Flow flagFgmtDescriptionPermissionItems = (Flow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (flagFgmtDescriptionPermissionItems == null) {
                break missingId;
            }

            id = R.id.sc_fgmt_description_permission_container;
            ScrollView scFgmtDescriptionPermissionContainer = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scFgmtDescriptionPermissionContainer == null) {
                break missingId;
            }

            id = R.id.tv_fgmt_description_permission_description_common;
            TextView tvFgmtDescriptionPermissionDescriptionCommon = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvFgmtDescriptionPermissionDescriptionCommon == null) {
                break missingId;
            }

            // The location and phone lookups run descriptions first, then items; changing this
            // order changes which missing view is reported when several are absent.
            id = R.id.tv_fgmt_description_permission_description_location;
            TextView locationDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (locationDescription == null) {
                break missingId;
            }

            id = R.id.tv_fgmt_description_permission_description_read_phone;
            TextView phoneDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (phoneDescription == null) {
                break missingId;
            }

            id = R.id.tv_fgmt_description_permission_item_location;
            AppCompatTextView locationItem = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (locationItem == null) {
                break missingId;
            }

            id = R.id.tv_fgmt_description_permission_item_phone;
            AppCompatTextView phoneItem = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (phoneItem == null) {
                break missingId;
            }

            id = R.id.tv_fgmt_description_permission_sub_title;
            TextView tvFgmtDescriptionPermissionSubTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvFgmtDescriptionPermissionSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_fgmt_description_permission_title;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // All ten checks passed; the root cast requires a ConstraintLayout.
            return new PermissionDescriptionFragmentBinding((ConstraintLayout) rootView,
                    btnFgmtDescriptionPermissionNext, flagFgmtDescriptionPermissionItems,
                    scFgmtDescriptionPermissionContainer,
                    tvFgmtDescriptionPermissionDescriptionCommon, locationDescription, phoneDescription,
                    locationItem, phoneItem, tvFgmtDescriptionPermissionSubTitle, titleText);
        }
        // getResourceName converts the ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }
}
