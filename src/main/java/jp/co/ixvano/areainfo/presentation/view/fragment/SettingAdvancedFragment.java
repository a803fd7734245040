/*
 * Shows two advanced settings backed by SettingAdvancedViewModel: a throughput size chosen with
 * radio buttons, and a background switch. onViewCreated sets each control from the view model
 * first and only then installs its listener. Changing the radio selection writes LIMITED or NORMAL
 * back. Toggling the switch stores the flag and stops the ModuleController instance for the
 * context, then starts it again with defaults only when the switch is now on.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.transition.TransitionFragment;

import app.areainfo.convert.EntityMapper.ModeLevel;

import app.ui.binding.SettingAdvancedBinding;

import jp.co.ixvano.areainfo.R;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.module2.ModuleController;

import app.viewmodel2.SettingAdvancedViewModel;

public final class SettingAdvancedFragment extends TransitionFragment {
    static {
        new Companion(null);
    }

    /**
     * Scoped to this fragment's own ViewModelStore through the producer chain; the null factory
     * producer leaves the default factory in use.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingAdvancedViewModel.class), new SettingAdvancedFragment$ViewModelStoreProducer(new SettingAdvancedFragment$FragmentProducer(this)), (Function0) null);
    private SettingAdvancedBinding binding;

    public SettingAdvancedFragment() {
        super(R.layout.fragment_setting_advanced);
    }

    private final SettingAdvancedBinding getBinding() {
        SettingAdvancedBinding it = binding;
        Intrinsics.checkNotNull(it);
        return it;
    }

    private final SettingAdvancedViewModel getViewModel() {
        return (SettingAdvancedViewModel) viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return (binding = SettingAdvancedBinding.inflate(inflater, container, false))
                .getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Any size other than LIMITED, NORMAL included, checks the normal button. The selection is
        // made before the listener below is attached, so restoring the saved state never calls
        // setSize.
        getBinding().throughputSizeGroup.check(switch (getViewModel().getSize()) {
            case LIMITED:
                yield R.id.rb_fgmt_setting_advanced_throughput_lite;
            default:
                yield R.id.rb_fgmt_setting_advanced_throughput_normal;
        });
        // Ids other than the two throughput buttons are ignored, leaving the stored size
        // unchanged.
        getBinding().throughputSizeGroup.setOnCheckedChangeListener((v, id) -> {
            switch (id) {
                case R.id.rb_fgmt_setting_advanced_throughput_lite:
                    getViewModel().setSize(ModeLevel.LIMITED);
                    break;
                case R.id.rb_fgmt_setting_advanced_throughput_normal:
                    getViewModel().setSize(ModeLevel.NORMAL);
                    break;
                default:
                    break;
            }
        });

        // Set before the listener is attached, so showing the saved value does not stop or restart
        // the module.
        getBinding().backgroundSwitch.getSwitch().setChecked(getViewModel().isEnabled());
        getBinding().backgroundSwitch
                .getSwitch()
                .setOnCheckedChangeListener((v, checked) -> {
                    // The flag is stored before the module is touched.
                    getViewModel().setEnabled(checked);
                    ModuleController.Companion moduleCompanion = ModuleController.companion;
                    Context context = requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // Stop runs on every toggle, so switching off leaves the module stopped and
                    // switching on restarts it from a stopped state.
                    moduleCompanion.getInstance(context).stop();
                    if (checked) {
                        // Each requireContext call throws IllegalStateException if the fragment is
                        // not attached when the listener fires.
                        context = requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        // mask 1 leaves the first argument at its default value
                        ModuleController.startDefault$default(moduleCompanion.getInstance(context), 0L, 1, null);
                    }
                });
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
