/*
 * Shows one area's ranking as a full-screen dialog. The location id and name come from the
 * navigation arguments, and the fragment-scoped CaptureViewModel loads the ranking; each emission
 * goes through showPeriod to fill the period label and the adapter. Share captures this fragment's
 * view from its place in the window, and the view model posts a share Intent that is wrapped in a
 * chooser. Close pops the back stack.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Size;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.map.data.RankPeriodData;
import app.navargs.RankingFragmentArgs;
import app.ui.adapter.RankingAdapter;
import app.ui.binding.RankingFragmentBinding;
import app.viewmodel2.CaptureViewModel;
import ui.basedialog.BaseDialogFragment;

import jp.co.ixvano.areainfo.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * ランキング画面。エリアのランキング一覧と集計期間を表示し、閉じる・共有（画面キャプチャ）を行う。
 * A full-screen dialog as the meter is: opened from the meter's rank icon, it leaves the meter (and its result) under it.
 */
public final class RankingFragment extends BaseDialogFragment {

    /**
     * Passed to tryLaunchIntent, which uses it when launching the share chooser.
     */
    private static final String TAG = "RankingFragment";

    /**
     * The arguments are read on the first getValue; if the fragment has no Bundle this throws
     * IllegalStateException instead of using default values.
     */
    private final NavArgsLazy<RankingFragmentArgs> argsLazy = new NavArgsLazy<>(
            Reflection.getOrCreateKotlinClass(RankingFragmentArgs.class),
            () -> {
                Bundle arguments = getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + this + " has null arguments");
                }
                return arguments;
            });

    /**
     * Scoped to this fragment's own store with the default factory, so the loaded ranking and
     * capture results last only as long as this dialog.
     */
    private final Lazy<CaptureViewModel> viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(CaptureViewModel.class),
            () -> getViewModelStore(),
            null);

    /**
     * Created with the fragment and reused if the view is recreated; showPeriod replaces its items
     * with each new period.
     */
    private final RankingAdapter adapter = new RankingAdapter();

    public RankingFragment() {
        // Opens with a full-screen dialog theme and this layout; the two zero arguments are passed
        // to BaseDialogFragment as they stand.
        super(R.layout.fragment_ranking, 0, R.style.Theme_App_FullScreenDialog, 0);
    }

    private CaptureViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds to the view already inflated from the layout id rather than inflating a new one.
        RankingFragmentBinding binding = RankingFragmentBinding.bind(view);
        RankingFragmentArgs args = argsLazy.getValue();

        binding.locationText.setText(args.getLocationName());
        binding.rankingList.setLayoutManager(new LinearLayoutManager(getHostContext()));
        binding.rankingList.setAdapter(adapter);
        binding.closeButton.setOnClickListener(v -> FragmentKt.findNavController(this).popBackStack());
        binding.shareButton.setOnClickListener(v -> {
            // The whole card is captured at its place in the window.
            int[] location = new int[2];
            // Example: a 1080x1800 view whose top-left corner is at (0, 120) in the window is
            // captured as that size at that point.
            view.getLocationInWindow(location);
            getViewModel().captureScreen(getHostContext(), getWindow(),
                    new Size(view.getWidth(), view.getHeight()), new Point(location[0], location[1]));
        });

        getViewModel().getRankingList().observe(getViewLifecycleOwner(), period -> showPeriod(binding, period));
        getViewModel().getIntentLiveData().observe(getViewLifecycleOwner(), intent -> {
            // A failed capture posts null; nothing is shared then.
            if (intent != null) {
                tryLaunchIntent(TAG, Intent.createChooser(intent, getString(R.string.meter_share_chooser_title)), null,
                        R.string.toast_error_enable_browser_app);
            }
        });
        // Started after both observers are registered, so the ranking and any later share Intent
        // reach them through LiveData.
        getViewModel().loadRanking(args.getLocationId());
    }

    private void showPeriod(RankingFragmentBinding binding, RankPeriodData period) {
        // A null period is ignored, so the label and the list keep what they showed before.
        if (period == null) {
            return;
        }
        String start = period.getStartDate();
        String end = period.getEndDate();
        // With both dates missing the label is empty; with only one missing, the format string
        // still applies and the missing side becomes "", e.g. a start date with an empty end.
        binding.periodText.setText(start == null && end == null ? "" : getString(R.string.label_ranking_period,
                start == null ? "" : start, end == null ? "" : end));
        adapter.setItems(period.getRanks());
    }
}
