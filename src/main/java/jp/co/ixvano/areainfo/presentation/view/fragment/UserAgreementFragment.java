/*
 * Shows the user agreement as two expandable lists, a privacy policy section and an agreement
 * section, each filled from a string-array resource through SectionListAdapter. Navigation
 * arguments are parsed lazily through NavArgsLazy and ArgumentsProvider and can hide the title and
 * the footer. Tapping a group header plays the rotate_180 animator on its title icon. The adapter
 * also mirrors that icon vertically whenever it draws the group, and the click handlers return
 * false so the list still expands or collapses.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavArgsLazy;

import app.faq.SectionListAdapter;

import app.navigation.args.UserAgreementFragmentArgs;

import app.transition.TransitionFragment;

import app.ui.binding.FragmentUserAgreementBinding;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class UserAgreementFragment extends TransitionFragment {
    private FragmentUserAgreementBinding binding;
    /**
     * Parses UserAgreementFragmentArgs from the arguments Bundle on the first getValue.
     * ArgumentsProvider throws if the fragment was created without arguments.
     */
    private final NavArgsLazy agreementViewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(UserAgreementFragmentArgs.class), new ArgumentsProvider(this));

    static {
        new Companion(null);
    }

    public UserAgreementFragment() {
        super(R.layout.fragment_user_agreement);
    }

    private final FragmentUserAgreementBinding getBinding() {
        FragmentUserAgreementBinding fragmentUserAgreementBinding = this.binding;
        // Fails with NullPointerException outside the span from onCreateView to onDestroyView.
        Intrinsics.checkNotNull(fragmentUserAgreementBinding);
        return fragmentUserAgreementBinding;
    }

    public final UserAgreementFragmentArgs getAgreementViewModel() {
        return (UserAgreementFragmentArgs) this.agreementViewModel.getValue();
    }

    private static final boolean onPrivacyPolicyGroupClick(UserAgreementFragment this$0, ExpandableListView expandableListView, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A new animator is loaded on each click and targeted at the clicked header's icon, so
        // clicks on different headers animate independently.
        Animator animator = AnimatorInflater.loadAnimator(this$0.getSafeContext(), R.animator.rotate_180);
        animator.setTarget(view.findViewById(R.id.ib_layout_title_icon));
        animator.start();
        // Returning false leaves the click unconsumed, so ExpandableListView still toggles the
        // group.
        return false;
    }

    /**
     * Same handling as onPrivacyPolicyGroupClick, applied to the agreement list.
     */
    private static final boolean onAgreementGroupClick(UserAgreementFragment this$0, ExpandableListView expandableListView, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Animator animator = AnimatorInflater.loadAnimator(this$0.getSafeContext(), R.animator.rotate_180);
        animator.setTarget(view.findViewById(R.id.ib_layout_title_icon));
        animator.start();
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false; the fragment manager attaches the root. The binding is held until
        // onDestroyView.
        this.binding = FragmentUserAgreementBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026 = it }\n            .root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after super so later getBinding calls fail instead of touching released views.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // View.GONE leaves a hidden title or footer no space.
        if (getAgreementViewModel().getHideTitleView()) {
            getBinding().mainTitle.setVisibility(View.GONE);
        }
        if (getAgreementViewModel().getHideFooterDivider()) {
            getBinding().footer.setVisibility(View.GONE);
        }
        ExpandableListView expandableListView = getBinding().privacyPolicyList;
        Resources resources = expandableListView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Each list gets its own adapter built from the list's resources. The array resource
        // decides which sections appear.
        expandableListView.setAdapter(new ExpandableAgreementAdapter(resources, R.array.array_user_agreement_privacy_policy));
        UserAgreementFragment fragment = this;
        expandableListView.setOnGroupClickListener((parent, v, position, id) -> onPrivacyPolicyGroupClick(fragment, parent, v, position, id));
        ExpandableListView expandableListView2 = getBinding().agreementList;
        Resources resources2 = expandableListView2.getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "resources");
        // The agreement list is set up the same way, with its own array and click handler.
        expandableListView2.setAdapter(new ExpandableAgreementAdapter(resources2, R.array.array_user_agreement_agreement));
        expandableListView2.setOnGroupClickListener((parent, v, position, id) -> onAgreementGroupClick(fragment, parent, v, position, id));
    }

    /**
     * Adds expanded-state feedback to the group rows of SectionListAdapter by mirroring the title
     * icon.
     */
    private static final class ExpandableAgreementAdapter extends SectionListAdapter {
        public ExpandableAgreementAdapter(Resources res, int arrayResource) {
            super(res, arrayResource);
            Intrinsics.checkNotNullParameter(res, "res");
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View superView = super.getGroupView(groupPosition, isExpanded, convertView, parent);
            // A null row from the base adapter is passed through unchanged.
            if (superView == null) {
                return null;
            }
            ImageView imageView = (ImageView) superView.findViewById(R.id.ib_layout_title_icon);
            if (imageView != null) {
                // A scaleY of -1 flips the icon while the group is expanded, and 1 restores it.
                // Setting it on every call gives a recycled convertView the scale of its current
                // state.
                imageView.setScaleY(isExpanded ? -1.0f : 1.0f);
            }
            return superView;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
