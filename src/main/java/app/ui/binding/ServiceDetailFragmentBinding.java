/*
 * Binds the service detail fragment layout and keeps all three of its looked-up children: the
 * show-agreement button, a ViewPager and a TabLayout. inflate builds the tree from the layout
 * resource and passes it to bind. bind checks each child in that order and throws a
 * NullPointerException naming the first one absent. Every constructor argument is stored, so the
 * public fields match the lookups one to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import jp.co.ixvano.areainfo.R;

public final class ServiceDetailFragmentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton showAgreementButton;

    /**
     * servicePager is the androidx.viewpager ViewPager class, and bind casts the lookup to that
     * class, so the layout must declare that widget type.
     */
    @NonNull
    public final ViewPager servicePager;

    /**
     * tabDots is a Material TabLayout found under the tab dot ID; a different widget type there
     * throws ClassCastException in bind.
     */
    @NonNull
    public final TabLayout tabDots;

    private ServiceDetailFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnFgmtDescriptionServiceDetailShowAgreement,
            @NonNull ViewPager pagerFgmtDescriptionServiceDetailService,
            @NonNull TabLayout tabFgmtDescriptionServiceDetailTabDot) {
        this.rootView = rootView;
        this.showAgreementButton = btnFgmtDescriptionServiceDetailShowAgreement;
        this.servicePager = pagerFgmtDescriptionServiceDetailService;
        this.tabDots = tabFgmtDescriptionServiceDetailTabDot;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false gives the root layout params from parent without attaching it;
        // addView below attaches when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_description_service_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceDetailFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A break lands at the throw with id set to the lookup that returned null, so missing
        // views are reported in button, pager, tab order.
        missingId:
        {
            id = R.id.btn_fgmt_description_service_detail_show_agreement;
            MaterialButton btnFgmtDescriptionServiceDetailShowAgreement = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnFgmtDescriptionServiceDetailShowAgreement == null) {
                break missingId;
            }

            id = R.id.pager_fgmt_description_service_detail_service;
            ViewPager pagerFgmtDescriptionServiceDetailService = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pagerFgmtDescriptionServiceDetailService == null) {
                break missingId;
            }

            id = R.id.tab_fgmt_description_service_detail_tab_dot;
            TabLayout tabFgmtDescriptionServiceDetailTabDot = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabFgmtDescriptionServiceDetailTabDot == null) {
                break missingId;
            }

            // The ConstraintLayout cast on the root throws ClassCastException for any other root
            // type.
            return new ServiceDetailFragmentBinding((ConstraintLayout) rootView,
                    btnFgmtDescriptionServiceDetailShowAgreement,
                    pagerFgmtDescriptionServiceDetailService,
                    tabFgmtDescriptionServiceDetailTabDot);
        }
        // getResourceName turns the failing numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }
}
