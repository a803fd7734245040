/*
 * Startup screen that drives a PermissionViewModel held in the host activity's store and routes
 * the user according to each state it emits. onViewCreated observes the state. Initial triggers
 * checkRoaming, and NotRoaming triggers the Google Play services check, which calls
 * checkPostVersion when the check succeeds. Later states lead to dialogs, explanation screens, the
 * updater, the system settings screen or the main activity. Results come back through
 * onSavedStateAvailable from the updater and the simple dialog, and through onActivityResult for
 * the Play services resolution, which restarts the chain at checkRoaming. Several paths end by
 * finishing the host activity.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.fragment.FragmentKt;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.navigation.args.MainNavDirections;

import app.transition.NavigationHelper;
import app.transition.TransitionFragment;

import ui.ContextUtilsKt;

import com.google.android.gms.common.GoogleApiAvailability;

import jp.co.ixvano.areainfo.R;

import app.util.DebugKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.viewmodel2.PermissionViewModel;

public final class SplashFragment extends TransitionFragment {

    /**
     * Both the store and the factory come from the host activity. This PermissionViewModel
     * therefore outlives this fragment's view and is the same instance for anything else that asks
     * the activity store for it.
     */
    private final Lazy permissionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PermissionViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));
    /**
     * GoogleApiAvailability.getInstance only runs on the first getAvailability call.
     */
    private final Lazy availability$delegate = LazyKt.lazy(AvailabilityProvider.INSTANCE);

    static {
        new Companion(null);
    }

    public SplashFragment() {
        super(R.layout.fragment_splash);
    }

    // Checks Google Play services; request code 103 comes back in onActivityResult
    private final void checkPlayServices() {
        int availabilityCode = getAvailability().isGooglePlayServicesAvailable(getHostActivity());
        // 0 is ConnectionResult.SUCCESS. Only then does the flow move on to checkPostVersion, and
        // every other code leads to one of the two error paths below.
        if (availabilityCode == 0) {
            getPermissionViewModel().checkPostVersion();
        } else if (getAvailability().isUserResolvableError(availabilityCode)) {
            SplashFragment fragment = this;
            // If the user cancels the resolution dialog, the lambda finishes the host activity.
            // The fragment is captured so the lambda can reach it.
            getAvailability().showErrorDialogFragment(getHostActivity(), availabilityCode, 103, dialogInterface -> onPlayServicesDialogCancelled(fragment, dialogInterface));
        } else {
            // An error the user cannot resolve shows a simple dialog. Its result carries
            // R.id.toSimpleDialogFragment, which onSavedStateAvailable turns into finishing the
            // activity.
            NavigationHelper.navigate(FragmentKt.findNavController(this), MainNavDirections.Companion.toSimpleDialogFragment$default(MainNavDirections.Companion, R.id.toSimpleDialogFragment, 0, (String) null, R.string.dialog_error_google_map_message, (String) null, R.string.btn_label_close, 0, false, false, 214, (Object) null));
        }
    }

    private static final void onPlayServicesDialogCancelled(SplashFragment this$0, DialogInterface it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getHostActivity().finish();
    }

    private final PermissionViewModel getPermissionViewModel() {
        return (PermissionViewModel) this.permissionViewModel.getValue();
    }

    private final GoogleApiAvailability getAvailability() {
        Object obj = this.availability$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(obj, "<get-availability>(...)");
        return (GoogleApiAvailability) obj;
    }

    /**
     * Maps each emitted state to exactly one action. A PermissionState type not named in this
     * chain reaches the IllegalStateException, so new state types must be added here.
     */
    private static final void onPermissionStateChanged(SplashFragment this$0, PermissionViewModel.PermissionState state) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        DebugKt.logMessage("SplashFragment", Intrinsics.stringPlus("onObserved: permissionViewState = ", state.getClass().getSimpleName()));
        if (state instanceof PermissionViewModel.PermissionState.Initial) {
            this$0.getPermissionViewModel().checkRoaming();
            return;
        }
        // A roaming result and a failed roaming check show the same dialog. It shares
        // R.id.toSimpleDialogFragment, so it also ends with the activity finishing.
        if (state instanceof PermissionViewModel.PermissionState.RoamingError ? true : state instanceof PermissionViewModel.PermissionState.Roaming) {
            NavigationHelper.navigate(FragmentKt.findNavController(this$0), MainNavDirections.Companion.toSimpleDialogFragment$default(MainNavDirections.Companion, R.id.toSimpleDialogFragment, R.string.dialog_error_roaming_title, (String) null, R.string.dialog_error_roaming_message, (String) null, R.string.btn_label_close, 0, false, false, 212, (Object) null));
            return;
        }
        // NotRoaming skips this whole block and reaches checkPlayServices at the end of the
        // method.
        if (!(state instanceof PermissionViewModel.PermissionState.NotRoaming)) {
            if (state instanceof PermissionViewModel.PermissionState.Granted) {
                NavigationHelper.navigate(FragmentKt.findNavController(this$0), MainNavDirections.Companion.toUpdaterFragment(R.id.toUpdaterFragment));
                return;
            }
            if (state instanceof PermissionViewModel.PermissionState.Error) {
                ContextUtilsKt.showToast(this$0.getSafeContext(), R.string.error_dialog_acquisition);
                // The finish is posted 1000 ms later on the main looper so the toast appears
                // before the activity closes.
                new Handler(Looper.getMainLooper()).postDelayed(() -> finishAfterErrorToast(this$0), 1000L);
                return;
            } else if (state instanceof PermissionViewModel.PermissionState.Denied) {
                NavigationHelper.navigate(FragmentKt.findNavController(this$0), MainNavDirections.Companion.toDescriptionServiceFragment());
                return;
            } else if (state instanceof PermissionViewModel.PermissionState.PermissionsRequired) {
                NavigationHelper.navigate(FragmentKt.findNavController(this$0), MainNavDirections.Companion.toDescriptionPermissionFragment(false));
                return;
            } else if (state instanceof PermissionViewModel.PermissionState.BatteryRestricted ? true : state instanceof PermissionViewModel.PermissionState.Completed) {
                NavigationHelper.navigate(FragmentKt.findNavController(this$0), MainNavDirections.Companion.toAppSystemSettingFragment());
                return;
            } else if (state instanceof PermissionViewModel.PermissionState.Ready) {
                NavigationHelper.navigate(FragmentKt.findNavController(this$0), MainNavDirections.Companion.toMainActivity());
                // The splash activity finishes right after MainActivity is started, so back
                // navigation does not return to it.
                this$0.getHostActivity().finish();
                return;
            } else {
                throw new IllegalStateException(Intrinsics.stringPlus("SplashFragment observed illegal view state ", state.getClass().getSimpleName()));
            }
        }
        // Only NotRoaming gets here. A successful Play services check then calls checkPostVersion,
        // and the view model answers with a new state.
        this$0.checkPlayServices();
    }

    private static final void finishAfterErrorToast(SplashFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getHostActivity().finish();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        SplashFragment fragment = this;
        // Bound to the view lifecycle owner, so observation ends with the view rather than with
        // the fragment.
        getPermissionViewModel().getState().observe(getViewLifecycleOwner(), state -> onPermissionStateChanged(fragment, state));
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // Logs the splash-end analytics event each time the view is destroyed, before super runs.
        FirebaseAnalytics.getInstance(getHostActivity()).logEvent("dapp_next_splash_end", (Bundle) null);
        super.onDestroyView();
    }

    @Override // app.transition.TransitionFragment
    public void onSavedStateAvailable(SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");

        Integer requestCode = (Integer) savedStateHandle.get("RESULT_REQUEST_CODE");
        // From the updater, only DialogInterface.BUTTON_NEGATIVE re-runs refresh
        // and checkStatus. Other buttons do nothing here.
        if (requestCode != null && requestCode.intValue() == R.id.toUpdaterFragment) {
            Integer clickedButton = (Integer) savedStateHandle.get("RESULT_CLICKED_BUTTON");
            if (clickedButton != null && clickedButton.intValue() == DialogInterface.BUTTON_NEGATIVE) {
                getPermissionViewModel().refresh();
                getPermissionViewModel().checkStatus();
                return;
            }
            return;
        }
        // Any button on the simple dialog finishes the activity. This covers both the Play
        // services error and the roaming dialogs, since they share this id.
        if (requestCode != null && requestCode.intValue() == R.id.toSimpleDialogFragment) {
            getHostActivity().finish();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Play services resolution result. resultCode is not inspected: restarting at
            // checkRoaming leads back to checkPlayServices on NotRoaming, which checks
            // availability again.
            case 103:
                getPermissionViewModel().checkRoaming();
                return;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
    }

    /**
     * Has no members and is only instantiated by the static initializer.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
