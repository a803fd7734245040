package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import jp.co.ixvano.areainfo.R;

public final class AppInfoFragmentBinding {

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialButton licenseButton;

    @NonNull
    public final MaterialButton versionUpdateButton;

    @NonNull
    public final TextView versionText;

    /**
     * Receives every looked-up view so that bind proves the whole layout matches, but keeps only
     * the root, both buttons and the version text.
     */
    private AppInfoFragmentBinding(@NonNull ScrollView rootView,
            @NonNull MaterialButton btnFgmtAppInfoLicence,
            @NonNull MaterialButton btnFgmtAppInfoVersionUpdate, @NonNull ImageView ivFgmtAppInfoIcon,
            @NonNull TextView tvFgmtAppInfoCopyRight, @NonNull TextView tvFgmtAppInfoLabelName,
            @NonNull TextView tvFgmtAppInfoLabelProvider,
            @NonNull TextView tvFgmtAppInfoLabelVersion, @NonNull TextView tvFgmtAppInfoName,
            @NonNull TextView tvFgmtAppInfoProvider, @NonNull TextView versionText) {
        this.rootView = rootView;
        this.licenseButton = btnFgmtAppInfoLicence;
        this.versionUpdateButton = btnFgmtAppInfoVersionUpdate;
        // versionText receives the view bound from tv_fgmt_app_info_version; the argument order in
        // bind's constructor call decides which lookup lands in which field.
        this.versionText = versionText;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AppInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag lets parent supply layout params without attaching; the addView below
        // performs the attachment when requested.
        View root = inflater.inflate(R.layout.fragment_app_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppInfoFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one exit for every missing view: a break skips the return and
        // reaches the throw with id holding the failing resource ID.
        missingId:
        {
            // Lookups run in the order listed here, so with both buttons missing the error reports
            // the licence button, the first one tried.
            id = R.id.btn_fgmt_app_info_licence;
            MaterialButton btnFgmtAppInfoLicence = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnFgmtAppInfoLicence == null) {
                break missingId;
            }

            id = R.id.btn_fgmt_app_info_version_update;
            MaterialButton btnFgmtAppInfoVersionUpdate = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnFgmtAppInfoVersionUpdate == null) {
                break missingId;
            }

            id = R.id.iv_fgmt_app_info_icon;
            ImageView ivFgmtAppInfoIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivFgmtAppInfoIcon == null) {
                break missingId;
            }

            id = R.id.tv_fgmt_app_info_copy_right;
            TextView tvFgmtAppInfoCopyRight = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvFgmtAppInfoCopyRight == null) {
                break missingId;
            }

            id = R.id.tv_fgmt_app_info_label_name;
            TextView tvFgmtAppInfoLabelName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvFgmtAppInfoLabelName == null) {
                break missingId;
            }

            id = R.id.tv_fgmt_app_info_label_provider;
            TextView tvFgmtAppInfoLabelProvider = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvFgmtAppInfoLabelProvider == null) {
                break missingId;
            }

            id = R.id.tv_fgmt_app_info_label_version;
            TextView tvFgmtAppInfoLabelVersion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvFgmtAppInfoLabelVersion == null) {
                break missingId;
            }

            id = R.id.tv_fgmt_app_info_name;
            TextView tvFgmtAppInfoName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvFgmtAppInfoName == null) {
                break missingId;
            }

            id = R.id.tv_fgmt_app_info_provider;
            TextView tvFgmtAppInfoProvider = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvFgmtAppInfoProvider == null) {
                break missingId;
            }

            id = R.id.tv_fgmt_app_info_version;
            TextView tvFgmtAppInfoVersion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvFgmtAppInfoVersion == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the cast to ScrollView throws
            // ClassCastException if the layout root is of another type.
            return new AppInfoFragmentBinding((ScrollView) rootView, btnFgmtAppInfoLicence,
                    btnFgmtAppInfoVersionUpdate, ivFgmtAppInfoIcon, tvFgmtAppInfoCopyRight,
                    tvFgmtAppInfoLabelName, tvFgmtAppInfoLabelProvider, tvFgmtAppInfoLabelVersion,
                    tvFgmtAppInfoName, tvFgmtAppInfoProvider, tvFgmtAppInfoVersion);
        }
        // getResourceName turns the numeric ID into its resource name for the message; this call
        // itself throws if the ID is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }
}
