/*
 * Supplies the concrete views of the sub-menu layout to the app.navigation.args.SubMenuFragment
 * base class, which receives them through the protected getters it declares. The binding is
 * created in onCreateView and nulled in onDestroyView. Each getter works only while the view
 * exists and otherwise fails inside getBinding. The pairing of getter to layout view is fixed only
 * in this class.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.binding.FragmentSubMenuBinding;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.Intrinsics;

public final class SubMenuFragment extends app.navigation.args.SubMenuFragment {

    private FragmentSubMenuBinding binding;

    public SubMenuFragment() {
        super(R.layout.fragment_sub_menu);
    }

    /**
     * Throws NullPointerException through Intrinsics.checkNotNull when binding is null, that is,
     * before onCreateView or after onDestroyView.
     */
    private final FragmentSubMenuBinding getBinding() {
        FragmentSubMenuBinding fragmentSubMenuBinding = this.binding;
        Intrinsics.checkNotNull(fragmentSubMenuBinding);
        return fragmentSubMenuBinding;
    }

    @Override
    protected TextView getNoticeLinkView() {
        // The campaign view is what the base class receives as its notice link.
        TextView textView = getBinding().campaign;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvFgmtSubMenuItemsCampaign");
        return textView;
    }

    @Override
    protected TextView getActionOneView() {
        TextView textView = getBinding().aboutApp;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvFgmtSubMenuItemsAboutApp");
        return textView;
    }

    @Override
    protected TextView getActionTwoView() {
        TextView textView = getBinding().setting;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvFgmtSubMenuItemsSetting");
        return textView;
    }

    @Override
    protected TextView getMeasurementView() {
        TextView textView = getBinding().aboutMeasure;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvFgmtSubMenuItemsAboutMeasure");
        return textView;
    }

    @Override
    protected TextView getBrowserLinkView() {
        // The notice view is what the base class receives as its browser link. Swapping the two
        // changes which row the base class treats as which link.
        TextView textView = getBinding().notice;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvFgmtSubMenuItemsNotice");
        return textView;
    }

    @Override
    protected TextView getActionThreeView() {
        // userAgreement is handed over as the third action view.
        TextView textView = getBinding().userAgreement;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvFgmtSubMenuItemsUserAgreement");
        return textView;
    }

    @Override
    protected TextView getTermsView() {
        // howToUse is what the base class receives as the terms view.
        TextView textView = getBinding().howToUse;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvFgmtSubMenuItemsHowToUse");
        return textView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment manager attaches the returned root to
        // container.
        this.binding = FragmentSubMenuBinding.inflate(inflater, container, false);
        ScrollView root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026 = it }\n            .root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after super so that later getter calls fail in getBinding instead of reaching a
        // destroyed view.
        this.binding = null;
    }
}
