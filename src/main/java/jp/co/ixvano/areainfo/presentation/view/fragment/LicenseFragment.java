/*
 * Shows the license list. onCreateView inflates the binding, onViewCreated attaches a
 * LicenseAdapter and a vertical LinearLayoutManager to the RecyclerView, and onDestroyView drops
 * the binding.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import app.ui.adapter.LicenseAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.transition.TransitionFragment;

import app.ui.binding.FragmentLicenseBinding;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LicenseFragment extends TransitionFragment {
    static {
        new Companion(null);
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; getBinding throws via checkNotNull if it
     * is read outside that span.
     */
    private FragmentLicenseBinding binding;


    public LicenseFragment() {
        super(R.layout.fragment_license);
    }

    private final FragmentLicenseBinding getBinding() {
        FragmentLicenseBinding it = binding;
        Intrinsics.checkNotNull(it);
        return it;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return (binding = FragmentLicenseBinding.inflate(inflater, container, false))
                .getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing it lets the old view tree be collected while the fragment object lives on.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        RecyclerView licenseList = getBinding()
                .licenseList;
        // A new adapter is built on each view creation, so the list is rebuilt whenever this
        // screen's view is recreated.
        licenseList.setAdapter(new LicenseAdapter());
        LinearLayoutManager manager = new LinearLayoutManager(getSafeContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        licenseList.setLayoutManager(manager);
    }

    /**
     * Holds no members; the static initializer only creates one instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
