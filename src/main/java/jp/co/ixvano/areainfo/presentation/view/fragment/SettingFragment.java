/*
 * Settings screen whose four entries either open confirmation dialogs or navigate straight to
 * other screens, and which applies the confirmed dialog results to a HistoryViewModel.
 * onCreateView inflates the binding, onViewCreated wires the click listeners through getBinding,
 * and onDestroyView drops the binding, so getBinding only works between those two callbacks. The
 * delete-all and reset dialogs are launched with their own destination ids. onSavedStateAvailable
 * compares RESULT_REQUEST_CODE with those same ids and checks RESULT_CLICKED_BUTTON to decide
 * whether to delete all histories or reset display settings.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.fragment.FragmentKt;

import kotlin.Lazy;

import app.navigation.args.SettingsDirections;

import app.transition.NavigationHelper;
import app.transition.TransitionFragment;

import app.ui.binding.FragmentSettingBinding;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.viewmodel2.HistoryViewModel;

public final class SettingFragment extends TransitionFragment {

    private FragmentSettingBinding binding;
    /**
     * Resolved on the first getViewModel call. The store comes from this fragment through
     * FragmentProvider, so the HistoryViewModel is scoped to this fragment. The null factory
     * producer selects the fragment's default factory.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HistoryViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), null);

    static {
        new Companion(null);
    }

    public SettingFragment() {
        super(R.layout.fragment_setting);
    }

    private final HistoryViewModel getViewModel() {
        return (HistoryViewModel) this.viewModel.getValue();
    }

    private static final void onDeleteAllHistoriesClick(SettingFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        SettingsDirections.Factory factory = SettingsDirections.Factory;
        // R.id.toDeleteAllHistoriesDialogFragment is passed first, and it is the same id that
        // onSavedStateAvailable compares RESULT_REQUEST_CODE against. Changing one without the
        // other silently stops deleteAllHistories from running.
        NavigationHelper.navigate(FragmentKt.findNavController(this$0), factory.createDeleteAllHistoriesAction$default(factory, R.id.toDeleteAllHistoriesDialogFragment, R.string.dialog_msg_title_delete_list, (String) null, R.string.dialog_msg_text_delete_list, (String) null, R.string.btn_label_delete, R.string.btn_label_cancel, false, false, 276, (Object) null));
    }

    private static final void onNavigationClick(SettingFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Export opens without a confirmation dialog, and onSavedStateAvailable has no branch for
        // it.
        NavigationHelper.navigate(FragmentKt.findNavController(this$0), SettingsDirections.Factory.exportFragmentAction());
    }

    private static final void onResetDisplayClick(final SettingFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SettingsDirections.Factory factory = SettingsDirections.Factory;
        // Uses R.id.toResetDisplaySettingDialogFragment, which the second branch of
        // onSavedStateAvailable matches to call resetDisplaySettings.
        NavigationHelper.navigate(FragmentKt.findNavController(this$0), factory.resetDisplaySettingAction$default(factory, R.id.toResetDisplaySettingDialogFragment, R.string.dialog_reset_info_dialog_title, (String) null, R.string.dialog_reset_info_dialog_message, (String) null, R.string.history_settings_btn_label_initialize, R.string.btn_label_cancel, false, false, 276, (Object) null));
    }

    private static final void onContactClick(SettingFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Bound to the showAdvanced button. It opens the advanced settings destination directly,
        // with no dialog result to handle.
        NavigationHelper.navigate(FragmentKt.findNavController(this$0), SettingsDirections.Factory.settingAdvancedFragmentAction());
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself. The binding is kept until onDestroyView.
        this.binding = FragmentSettingBinding.inflate(inflater, container, false);
        ScrollView root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026 = it }\n            .root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView so the fragment keeps no views past their lifecycle.
        // Any later getBinding call fails its null check.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Captured for the anonymous listeners, which forward to the static handlers with this
        // fragment as this$0.
        final SettingFragment fragment = this;
        getBinding().clearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SettingFragment.onDeleteAllHistoriesClick(fragment, it);
            }
        });
        getBinding().exportHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SettingFragment.onNavigationClick(fragment, it);
            }
        });
        getBinding().initializeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SettingFragment.onResetDisplayClick(fragment, it);
            }
        });
        getBinding().showAdvanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SettingFragment.onContactClick(fragment, it);
            }
        });
    }

    @Override // app.transition.TransitionFragment
    public void onSavedStateAvailable(SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");

        // Only a RESULT_CLICKED_BUTTON of DialogInterface.BUTTON_POSITIVE acts.
        // Any other button, a missing value or an unknown request code leaves the history
        // untouched.
        Integer requestCode = (Integer) savedStateHandle.get("RESULT_REQUEST_CODE");
        // Both values come back as boxed Integers that are null when the key is absent. The null
        // checks come before intValue, because unboxing null would throw a NullPointerException.
        if (requestCode != null && requestCode.intValue() == R.id.toDeleteAllHistoriesDialogFragment) {
            Integer clickedButton = (Integer) savedStateHandle.get("RESULT_CLICKED_BUTTON");
            if (clickedButton != null && clickedButton.intValue() == DialogInterface.BUTTON_POSITIVE) {
                getViewModel().deleteAllHistories();
                return;
            }
            return;
        }
        // Reached only when the result is not from the delete-all dialog, because that branch
        // returns in every case.
        if (requestCode != null && requestCode.intValue() == R.id.toResetDisplaySettingDialogFragment) {
            Integer clickedButton = (Integer) savedStateHandle.get("RESULT_CLICKED_BUTTON");
            if (clickedButton != null && clickedButton.intValue() == DialogInterface.BUTTON_POSITIVE) {
                getViewModel().resetDisplaySettings();
            }
        }
    }

    /**
     * Intrinsics.checkNotNull throws NullPointerException when binding is null, that is, before
     * onCreateView or after onDestroyView.
     */
    private final FragmentSettingBinding getBinding() {
        FragmentSettingBinding fragmentSettingBinding = this.binding;
        Intrinsics.checkNotNull(fragmentSettingBinding);
        return fragmentSettingBinding;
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
