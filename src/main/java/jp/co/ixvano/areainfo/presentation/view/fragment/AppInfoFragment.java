/*
 * Shows an app information screen. Its text shows the installed version, and its two buttons open
 * the license screen and an app-update URL. The view binding is created in onCreateView and
 * cleared in onDestroyView, so the listeners and text are set in onViewCreated, between those two
 * points.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import app.navigation.args.LicenseDirections;

import app.transition.NavigationHelper;
import app.transition.TransitionFragment;

import app.ui.binding.AppInfoFragmentBinding;

import jp.co.ixvano.areainfo.R;

import app.config.PackageVersionProvider;

public final class AppInfoFragment extends TransitionFragment {

    private static final String TAG = "AppInfoFragment";

    public AppInfoFragment() {
        super(R.layout.fragment_app_info);
    }

    private AppInfoFragmentBinding binding;

    private AppInfoFragmentBinding getBinding() {
        // Throws NullPointerException when called before onCreateView or after onDestroyView,
        // rather than returning a null binding.
        return Objects.requireNonNull(binding);
    }

    private static void onSettingsClick(final AppInfoFragment fragment, final View view) {
        NavigationHelper.navigate(androidx.navigation.fragment.FragmentKt.findNavController(fragment),
                LicenseDirections.Companion.toLicenseFragment());
    }

    private static void onVersionUpdateClick(final AppInfoFragment fragment, final View view) {
        // The update URL comes from a string resource, and tryOpenUrl also receives this class's
        // tag and a toast string resource.
        final String url = fragment.getString(R.string.url_app_info_version_update);
        fragment.tryOpenUrl(TAG, url, R.string.toast_error_enable_play_app);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        binding = AppInfoFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so dropping the binding here stops it from holding on
        // to the destroyed view hierarchy.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().licenseButton.setOnClickListener(v -> onSettingsClick(this, v));
        getBinding().versionUpdateButton.setOnClickListener(v -> onVersionUpdateClick(this, v));
        // Shows the third component of the version info read for this context.
        getBinding().versionText.setText(PackageVersionProvider.instance.getVersionInfo(getSafeContext()).getThird());
    }
}
