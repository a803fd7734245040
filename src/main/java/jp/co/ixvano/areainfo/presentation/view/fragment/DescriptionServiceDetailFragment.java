/*
 * Shows a paged onboarding description with a dot indicator and an underlined button that
 * navigates to the user-agreement screen. The view binding lives from onCreateView to
 * onDestroyView, and getBinding throws NullPointerException outside that span. That is why the
 * pager, indicator and listener are wired in onViewCreated.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import app.ui.adapter.OnboardingPagerAdapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import app.navigation.args.UserAgreementDirections;

import app.transition.NavigationHelper;
import app.transition.TransitionFragment;

import app.ui.binding.ServiceDetailFragmentBinding;

import jp.co.ixvano.areainfo.R;

public final class DescriptionServiceDetailFragment extends TransitionFragment {

    public DescriptionServiceDetailFragment() {
        super(R.layout.fragment_description_service_detail);
    }

    private ServiceDetailFragmentBinding binding;

    private ServiceDetailFragmentBinding getBinding() {
        return Objects.requireNonNull(binding);
    }

    private static void onActionClick(final DescriptionServiceDetailFragment fragment, final View view) {
        NavigationHelper.navigate(androidx.navigation.fragment.FragmentKt.findNavController(fragment),
                UserAgreementDirections.Factory.createUserAgreementAction(false, false));
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        binding = ServiceDetailFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the fragment, which can outlive its view, does not keep the destroyed
        // views.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().servicePager.setAdapter(new OnboardingPagerAdapter());
        // Passing true makes the dot indicator refresh its tabs when the pager's adapter or the
        // adapter's data changes.
        getBinding().tabDots.setupWithViewPager(getBinding().servicePager, true);
        final Button b = getBinding().showAgreementButton;
        // ORing in the underline flag keeps whatever paint flags the button already had.
        b.setPaintFlags(b.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        b.setOnClickListener(v -> onActionClick(this, v));
    }
}
