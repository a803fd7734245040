/*
 * Shows the main map screen: onViewCreated wires the tab radios, the meter button and the loading
 * bar to the activity-scoped MainMapViewModel, and the checked radio follows that view model's
 * layer type. Results left by screens opened from here arrive in onSavedStateAvailable under
 * RESULT_REQUEST_CODE, which is compared with the navigation action ids. History and meter results
 * hand a marker id and place to the view model, the notice result may record an update time, and
 * the sub-menu result re-checks the tab. When LaunchViewModel reports launch completed, one
 * announcement, if found, opens the notice dialog. The binding exists only from onCreateView to
 * onDestroyView.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.fragment.FragmentKt;

import app.map.data.DialogArgument;
import app.map.data.ViewTab;
import app.navigation.args.AppDirections;
import app.transition.NavigationHelper;
import app.transition.TransitionFragment;
import app.ui.binding.MainMapBinding;
import app.util.DebugKt;
import app.viewmodel2.LaunchViewModel;
import app.viewmodel2.MainMapViewModel;

import jp.co.ixvano.areainfo.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import location.LatLngSerializer;

/**
 * メイン地図画面。下部のタブ（履歴・スポット・エリアマップ・サブメニュー）、速度測定ボタン、
 * 読み込み中バーと地図（MapOnMapFragment）を持つ。履歴一覧と測定画面が返す結果
 * （RESULT_HISTORY_* / RESULT_METER_*）を地図に反映し、起動時のお知らせを表示する。
 */
public final class MainMapFragment extends TransitionFragment {

    /**
     * Prefixes the debug log line that lists the keys of each incoming saved state.
     */
    private static final String TAG = "MainMapFragment";

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null while no view exists;
     * checkTab checks for that because onSavedStateAvailable can call it at any time.
     */
    private MainMapBinding binding;

    // The map child and the meter share the activity's MainMapViewModel.
    private final Lazy<MainMapViewModel> viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(MainMapViewModel.class),
            () -> requireActivity().getViewModelStore(),
            () -> requireActivity().getDefaultViewModelProviderFactory());

    /**
     * Resolved lazily from the activity's ViewModelStore, so every fragment of that activity that
     * asks the same store gets this one instance, and its launch state outlives this fragment's
     * view.
     */
    private final Lazy<LaunchViewModel> launchViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(LaunchViewModel.class),
            () -> requireActivity().getViewModelStore(),
            () -> requireActivity().getDefaultViewModelProviderFactory());

    public MainMapFragment() {
        // The layout id goes to TransitionFragment, but onCreateView below inflates the view
        // itself through MainMapBinding.
        super(R.layout.fragment_main_map);
    }

    /**
     * The first call creates or fetches the view model; it needs the fragment attached, since
     * requireActivity() throws otherwise.
     */
    private MainMapViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = MainMapBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so that base-class teardown can still reach the views; afterwards no
        // view is held past the view's lifetime.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Local copy for wiring the listeners; the observer lambdas below read this.binding, which
        // is set for as long as the view lifecycle owner is active.
        MainMapBinding binding = this.binding;

        binding.historyRadio.setOnClickListener(v -> getViewModel().showHistory());
        binding.spotRadio.setOnClickListener(v -> getViewModel().showSpot());
        binding.areaMapRadio.setOnClickListener(v -> getViewModel().showArea());
        // This fourth radio does not switch a layer. It opens the sub menu, and on return the
        // toSubMenuHostFragment branch re-checks the radio of the layer actually shown.
        binding.spareRadio.setOnClickListener(v -> NavigationHelper.navigate(FragmentKt.findNavController(this),
                AppDirections.factory.toSubMenuHostFragment(R.id.toSubMenuHostFragment)));
        binding.meterButton.setOnClickListener(v -> {
            // The ranking panel the user is in, or -1 for none.
            Integer panelId = getViewModel().getPanelId();
            // Example: if getPanelId() returns null, the meter is opened with -1; if it returns 7,
            // the meter gets 7.
            NavigationHelper.navigate(FragmentKt.findNavController(this),
                    AppDirections.factory.toMeterFragment(R.id.toMeterFragment, panelId == null ? -1 : panelId));
        });

        // The tab follows the layer shown on the map.
        getViewModel().getLayerType().observe(getViewLifecycleOwner(), this::checkTab);
        // Only Boolean.TRUE shows the bar; false and null both hide it.
        getViewModel().getLoading().observe(getViewLifecycleOwner(), loading -> {
            if (Boolean.TRUE.equals(loading)) {
                this.binding.loadingProgress.show();
            } else {
                this.binding.loadingProgress.hide();
            }
        });
        // The announcement is looked up once the launch info has been refreshed.
        launchViewModelLazy.getValue().getLaunchCompleted().observe(getViewLifecycleOwner(), completed -> {
            if (Boolean.TRUE.equals(completed)) {
                // Can run again whenever the view is recreated while the value is still TRUE, so
                // the announcement lookup repeats then.
                showAnnouncement();
            }
        });
    }

    /**
     * Checks the radio that matches the layer; a null tab or a missing binding changes nothing,
     * and a ViewTab other than the three listed leaves every radio as it is.
     */
    private void checkTab(ViewTab tab) {
        if (binding == null || tab == null) {
            return;
        }
        switch (tab) {
            case HISTORY:
                binding.historyRadio.setChecked(true);
                break;
            case SPOT:
                binding.spotRadio.setChecked(true);
                break;
            case AREA:
                binding.areaMapRadio.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void showAnnouncement() {
        // A null result means there is nothing to announce; otherwise the six fields become
        // navigation arguments, and the dialog's answer comes back through onSavedStateAvailable
        // under toNoticeDialogFragment.
        DialogArgument announcement = launchViewModelLazy.getValue().findAnnouncement();
        if (announcement != null) {
            NavigationHelper.navigate(FragmentKt.findNavController(this),
                    AppDirections.factory.toNoticeDialogFragment(R.id.toNoticeDialogFragment, announcement.getUpdatedAt(),
                            announcement.getTitle(), announcement.getSubtitle(), announcement.getBody(),
                            announcement.getNote(), announcement.getUrl()));
        }
    }

    @Override
    public void onSavedStateAvailable(SavedStateHandle savedStateHandle) {
        DebugKt.logMessage(TAG, "onSavedStateAvailable: keys = " + savedStateHandle.keys());
        // The request code is read with get rather than remove, so it stays in the handle; each
        // branch removes its own keys, so a result is applied once even if this method runs again.
        Integer requestCode = savedStateHandle.get("RESULT_REQUEST_CODE");
        if (requestCode == null) {
            return;
        }
        if (requestCode == R.id.toHistoryListFragment) {
            // A tapped history entry: its marker id and place (an error message is shown by the map child).
            Long historyId = savedStateHandle.remove("RESULT_HISTORY_ID");
            String latLng = savedStateHandle.remove("RESULT_HISTORY_LAT_LNG");
            if (historyId != null || latLng != null) {
                // Either the id or the place alone is enough; latLng is passed to the deserializer
                // even when only the id is present.
                getViewModel().setHistoryAndLocation(historyId, LatLngSerializer.INSTANCE.deserialize(latLng));
            }
        } else if (requestCode == R.id.toMeterFragment) {
            // The marker of the measurement just made, if it has a place.
            Long markerId = savedStateHandle.remove("RESULT_METER_HISTORY_MARKER_ID");
            String latLng = savedStateHandle.remove("RESULT_METER_HISTORY_LAT_LNG");
            if (markerId != null || latLng != null) {
                // Example: markerId 5 with no place still calls setHistoryAndLocation(5,
                // deserialize(null)).
                getViewModel().setHistoryAndLocation(markerId, LatLngSerializer.INSTANCE.deserialize(latLng));
            }
        } else if (requestCode == R.id.toNoticeDialogFragment) {
            // 「今後、表示しない」 がタップされていたら更新日時を保存しておく
            Boolean neverAskAgain = savedStateHandle.remove("RESULT_NEVER_ASK_AGAIN");
            Long updatedAt = savedStateHandle.remove("RESULT_UPDATED_AT");
            // The time is recorded only when the flag is TRUE and a time is present; a dialog
            // closed without the flag leaves nothing stored.
            if (Boolean.TRUE.equals(neverAskAgain) && updatedAt != null) {
                launchViewModelLazy.getValue().recordUpdateTime(updatedAt);
            }
        } else if (requestCode == R.id.toSubMenuHostFragment) {
            // Back from the sub menu: the tab of the shown layer is checked again.
            checkTab(getViewModel().getLayerType().getValue());
        }
    }
}
