/*
 * Starts the permission flow: a button asks the shared PermissionViewModel to check permissions,
 * and each state it reports decides the next step. That step is either nothing, a permission
 * description screen, an error toast followed by closing the host, a battery-optimization request,
 * an auto-revoke dialog, or the main activity. The view model comes from the host activity's
 * store, and onAttach insists the host is PermissionActivity, which the battery branch's cast
 * relies on. The auto-revoke dialog's result returns through onSavedStateAvailable, matched by the
 * request code it was opened with.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.SavedStateHandle;

import java.util.Objects;

import kotlin.Lazy;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.navigation.args.MainNavDirections;
import app.navigation.args.PermissionNavDirections;

import app.transition.NavigationHelper;
import app.transition.TransitionFragment;

import ui.ContextUtilsKt;

import app.ui.binding.ServiceDescriptionFragmentBinding;

import jp.co.ixvano.areainfo.R;
import jp.co.ixvano.areainfo.presentation.view.activity.PermissionActivity;

import app.util.DebugKt;

import kotlin.jvm.internal.Reflection;

import app.viewmodel2.PermissionViewModel;

public final class DescriptionServiceFragment extends TransitionFragment {

    private static final String TAG = "DescriptionServiceFragment";

    public DescriptionServiceFragment() {
        super(R.layout.fragment_description_service);
    }

    private ServiceDescriptionFragmentBinding binding;

    private ServiceDescriptionFragmentBinding getBinding() {
        // Throws NullPointerException before onCreateView or after onDestroyView, instead of
        // returning null.
        return Objects.requireNonNull(binding);
    }

    /**
     * Created on the first getValue from the activity's ViewModelStore and default factory. This
     * fragment and any other fragment of the same activity using that store therefore get the same
     * PermissionViewModel instance.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(PermissionViewModel.class),
            new DescriptionViewModelStoreSupplier(this),
            new DescriptionViewModelFactorySupplier(this));

    private PermissionViewModel getViewModel() {
        return (PermissionViewModel) viewModel.getValue();
    }

    private static void onStartButtonClick(final DescriptionServiceFragment fragment, final View view) {
        // Disabling the tapped button first stops further taps from starting another check, and
        // nothing in this class enables it again.
        view.setEnabled(false);
        fragment.getViewModel().checkPermissions();
    }

    private static void onViewStateChanged(final DescriptionServiceFragment fragment,
                                           final PermissionViewModel.PermissionState state) {
        DebugKt.logMessage(TAG, "onObserved: permissionViewState = " + state.getClass().getSimpleName());
        // Initial and Denied cause no action, and any state not listed below throws
        // IllegalStateException.
        if (state instanceof PermissionViewModel.PermissionState.Initial
                || state instanceof PermissionViewModel.PermissionState.Denied) {
            // Ignore this state.
        } else if (state instanceof PermissionViewModel.PermissionState.PermissionsRequired) {
            NavigationHelper.navigate(androidx.navigation.fragment.FragmentKt.findNavController(fragment),
                    PermissionNavDirections.Companion.toDescriptionPermissionFragment(false));
        } else if (state instanceof PermissionViewModel.PermissionState.Error) {
            ContextUtilsKt.showToast(fragment.getSafeContext(), R.string.error_dialog_acquisition);
            // Finishing waits 1000 ms on the main looper, which gives the toast a second on screen
            // before the host activity closes.
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> finishActivityDelayed(fragment),
                    1000L);
        } else if (state instanceof PermissionViewModel.PermissionState.BatteryRestricted) {
            ((PermissionActivity) fragment.getHostActivity()).requestBatteryOptimizationExemption();
        } else if (state instanceof PermissionViewModel.PermissionState.Completed) {
            // The request code R.id.toPermissionsAutoRevokedDialogFragment is what
            // onSavedStateAvailable compares against to pick out this dialog's result.
            NavigationHelper.navigate(androidx.navigation.fragment.FragmentKt.findNavController(fragment),
                    PermissionNavDirections.Companion.toPermissionsAutoRevokedDialogFragment(
                            R.id.toPermissionsAutoRevokedDialogFragment, R.string.msg_title_dlg_simple_remove_permission_auto_reset,
                            null, R.string.msg_dlg_simple_remove_permission_auto_reset, null,
                            R.string.btn_label_close, R.string.btn_label_cancel, false, false));
        } else if (state instanceof PermissionViewModel.PermissionState.Ready) {
            NavigationHelper.navigate(androidx.navigation.fragment.FragmentKt.findNavController(fragment),
                    PermissionNavDirections.Companion.toMainActivity());
            // Finishing the host after requesting the main activity removes the permission
            // activity from the back stack.
            fragment.getHostActivity().finish();
        } else {
            throw new IllegalStateException("DescriptionServiceFragment observed illegal view state " + state.getClass().getSimpleName());
        }
    }

    private static void finishActivityDelayed(final DescriptionServiceFragment fragment) {
        fragment.getHostActivity().finish();
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        DebugKt.logMessage(TAG, "onAttach: context = " + context);
        if (!(context instanceof PermissionActivity)) {
            throw new IllegalStateException(TAG + " must be attached from PermissionActivity.");
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, so the event is logged again whenever the fragment is recreated, for
        // example after a configuration change.
        FirebaseAnalytics.getInstance(getHostActivity()).logEvent("dapp_guidance", null);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        binding = ServiceDescriptionFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().agreeAndStartButton.setOnClickListener(v -> onStartButtonClick(this, v));
        // Observed with the view's lifecycle owner, so callbacks stop with the view and each
        // recreated view registers a fresh observer.
        getViewModel().getState().observe(getViewLifecycleOwner(),
                state -> onViewStateChanged(this, state));
    }

    @Override
    public void onSavedStateAvailable(@NonNull SavedStateHandle savedStateHandle) {
        final Integer requestCode = savedStateHandle.get("RESULT_REQUEST_CODE");
        // A missing key yields null, which is checked before unboxing. Only the auto-revoke
        // dialog's request code triggers the move to the main activity and finishing the host.
        if (requestCode != null && requestCode == R.id.toPermissionsAutoRevokedDialogFragment) {
            NavigationHelper.navigate(androidx.navigation.fragment.FragmentKt.findNavController(this),
                    MainNavDirections.Companion.toMainActivity());
            getHostActivity().finish();
            // The auto-revoke settings action exists only from API 30 (R), so on older versions
            // the flow ends once the host is finished.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                final Integer clickedButton = savedStateHandle.get("RESULT_CLICKED_BUTTON");
                // Only a positive click opens the system auto-revoke settings for this package.
                // Any other click, or a missing value, skips that step.
                if (clickedButton != null && clickedButton == DialogInterface.BUTTON_POSITIVE) {
                    final Intent intent = new Intent(Intent.ACTION_AUTO_REVOKE_PERMISSIONS);
                    intent.setData(Uri.fromParts("package", getSafeContext().getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    tryOpenActivity(TAG, intent, null, -1);
                }
            }
        }
    }
}
