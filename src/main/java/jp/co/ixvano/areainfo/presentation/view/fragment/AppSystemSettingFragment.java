/*
 * Drives the end of a permission flow from an activity-scoped PermissionViewModel. Each state it
 * observes does one of three things: asks the host for a battery-optimization exemption, opens an
 * auto-revoke dialog, or moves on to the main activity. The dialog's result comes back through
 * onSavedStateAvailable, which matches it by the request code passed when the dialog opened.
 * onAttach rejects any host other than PermissionActivity, and the battery branch's cast depends
 * on that check.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.SavedStateHandle;

import kotlin.Lazy;

import app.navigation.args.PermissionsDirections;

import app.transition.NavigationHelper;
import app.transition.TransitionFragment;

import jp.co.ixvano.areainfo.R;
import jp.co.ixvano.areainfo.presentation.view.activity.PermissionActivity;

import app.util.DebugKt;

import kotlin.jvm.internal.Reflection;

import app.viewmodel2.PermissionViewModel;

public final class AppSystemSettingFragment extends TransitionFragment {

    private static final String TAG = "AppSystemSettingFragment";

    public AppSystemSettingFragment() {
        super(R.layout.fragment_app_system_setting);
    }

    /**
     * Resolved on the first getValue. The store supplier returns the host activity's
     * ViewModelStore, so the view model lives as long as that store rather than this fragment.
     * Other fragments of the activity that use the same store and class get the same instance.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(PermissionViewModel.class),
            new AppSystemSettingViewModelStoreSupplier(this),
            new AppSystemSettingViewModelFactorySupplier(this));

    private PermissionViewModel getViewModel() {
        return (PermissionViewModel) viewModel.getValue();
    }

    private static void onViewStateChanged(final AppSystemSettingFragment fragment,
                                           final PermissionViewModel.PermissionState state) {
        DebugKt.logMessage(TAG, "onObserved: permissionViewState = " + state.getClass().getSimpleName());
        // Only these three states are handled. Any other state object throws
        // IllegalStateException, so the view model must emit only one of them while this fragment
        // observes.
        if (state instanceof PermissionViewModel.PermissionState.BatteryRestricted) {
            ((PermissionActivity) fragment.getHostActivity()).requestBatteryOptimizationExemption();
        } else if (state instanceof PermissionViewModel.PermissionState.Completed) {
            // The request code given here, R.id.toPermissionsAutoRevokedDialogFragment, is the
            // value onSavedStateAvailable checks to recognise the dialog's result.
            NavigationHelper.navigate(androidx.navigation.fragment.FragmentKt.findNavController(fragment),
                    PermissionsDirections.Companion.toPermissionsAutoRevokedDialogFragment(
                            R.id.toPermissionsAutoRevokedDialogFragment, R.string.msg_title_dlg_simple_remove_permission_auto_reset,
                            null, R.string.msg_dlg_simple_remove_permission_auto_reset, null,
                            R.string.btn_label_close, R.string.btn_label_cancel, false, false));
        } else if (state instanceof PermissionViewModel.PermissionState.Ready) {
            NavigationHelper.navigate(androidx.navigation.fragment.FragmentKt.findNavController(fragment),
                    PermissionsDirections.Companion.toMainActivity());
            // Finishing the host after navigating removes the permission activity from the back
            // stack, so pressing back from the main activity does not return here.
            fragment.getHostActivity().finish();
        } else {
            throw new IllegalStateException("AppSystemSettingFragment observed illegal view state " + state.getClass().getSimpleName());
        }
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
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle, so callbacks stop when the view is destroyed and each new
        // view adds its own observer.
        getViewModel().getState().observe(getViewLifecycleOwner(),
                state -> onViewStateChanged(this, state));
    }

    @Override
    public void onSavedStateAvailable(@NonNull SavedStateHandle savedStateHandle) {
        final Integer requestCode = savedStateHandle.get("RESULT_REQUEST_CODE");
        // A missing key gives null, which is checked before the Integer is unboxed for the
        // comparison. Any other request code is ignored.
        if (requestCode != null && requestCode == R.id.toPermissionsAutoRevokedDialogFragment) {
            NavigationHelper.navigate(androidx.navigation.fragment.FragmentKt.findNavController(this),
                    PermissionsDirections.Companion.toMainActivity());
            getHostActivity().finish();
            // ACTION_AUTO_REVOKE_PERMISSIONS exists only from API 30 (R), so on older devices the
            // flow stops after the move to the main activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                final Integer clickedButton = savedStateHandle.get("RESULT_CLICKED_BUTTON");
                // Only the positive button opens the system auto-revoke settings for this package.
                // Any other button, or no recorded button, skips that step.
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
