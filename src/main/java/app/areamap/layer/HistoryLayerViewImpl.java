/*
 * Drives the history layer of the area map. It installs an upper panel of average speeds and a
 * bottom motion panel, fills them when a history or rank marker is chosen, and forwards marker and
 * tap events to the owning AreaMapView. setIconSize must run first, because it inflates both
 * panels and creates the bindings that showAverage, showDetail and showSummary need; without those
 * bindings, these calls return early. The tutorialShown flag and the tutorialPopup field together
 * keep the average-panel tutorial to at most one showing until setIconSize runs again.
 */
package app.areamap.layer;

import com.google.android.gms.maps.model.Marker;

import com.google.android.gms.maps.model.MarkerOptions;

import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.speed.MarkerAdder;

import app.speed.MarkerAnimationData;

import app.speed.SpeedConverter;

import app.speed.SpeedTextFormatter;

import app.speed.TutorialPopupFactory;

import app.ui.binding.HistoryAveragePanelBinding;

import app.ui.binding.HistoryBalloonBinding;

import app.ui.binding.HistoryBottomMotionBinding;

import app.ui.binding.RankItemBinding;

import app.map.data.AverageViewData;

import app.map.data.MapPart;

import java.math.BigDecimal;
import java.util.Objects;

import jp.co.ixvano.areainfo.R;

import app.util.TimeUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.state.TransferData;

import app.map.layer.AreaMapView;

import app.map.layer.MapView;

public final class HistoryLayerViewImpl extends MessageOverlayBase implements MapView {

    /**
     * Serves both as the resource passed for marker creation and as the object that removes
     * markers.
     */
    private final MarkerAdder markerRes;
    private HistoryAveragePanelBinding averageBinding;
    private HistoryBottomMotionBinding bottomBinding;
    /**
     * Set by setIconSize and cleared by showFirstContact; showDefaultView shows the tutorial only
     * while this is true.
     */
    private boolean tutorialShown = true;
    /**
     * Non-null only while the tutorial popup is on screen; showDefaultView checks it so a second
     * popup is never stacked on the first.
     */
    private PopupWindow tutorialPopup = null;

    static {
        new Companion(null);
    }

    public HistoryLayerViewImpl(AreaMapView owner, MarkerAdder markerRes) {
        super("HistoryLayerViewImpl", owner);
        this.markerRes = markerRes;
    }

    /**
     * A null animationDelay becomes 0 ms, so the marker animates with no delay.
     */
    @Override
    public Marker createMarker(String tag, int keyCountry, MarkerOptions options,
                            Long animationDelay) {
        // 先頭2つの引数は既定値を使う.
        return getOwner().createMarker(markerRes, tag, keyCountry, options,
                new MarkerAnimationData(0.0F, 0L, animationDelay == null ? 0L : animationDelay.longValue(), 3, null));
    }

    @Override
    public void updateMarker(Marker marker, com.google.android.gms.maps.model.BitmapDescriptor descriptor) {
        marker.setIcon(descriptor);
    }

    @Override
    public void removeMarker(Marker marker) {
        markerRes.removeMarker(marker);
    }

    @Override
    public void clear() {
        expandLayout1(getMotionLayout());
        expandLayout2(getMotionLayout());
    }

    @Override
    public void clearMarker(String tag) {
        showGuides(R.string.error_dialog_acquisition);
        getOwner().notifyMarkerClicked(tag);
    }

    @Override
    public void hide() {
        // While a motion animation is running, the request is dropped rather than queued.
        if (isAnimating()) {
            return;
        }
        animateCoordinator(getMotionLayout(),
                R.id.layout_layout_history_bottom_motion_balloon, 0.25f,
                R.id.ib_layout_history_bottom_motion_list,
                R.id.layout_layout_history_bottom_motion_balloon);
    }

    @Override
    public void showMessage(String tag) {
        getOwner().notifyMapTapped(tag);
    }

    @Override
    public void clearMarkers() {
        showFirstContact();
        hideCallout();
        expandLayout1(getMotionLayout());
        expandLayout2(getMotionLayout());
    }

    @Override
    public void setIconSize(Size size) {
        // Re-arms the tutorial, so each time the panels are set up, showDefaultView may show it
        // again.
        tutorialShown = true;
        // The overlay must be set before it is read back for binding. If the owner returns no
        // view, the previous averageBinding is kept.
        setOverlayView(getOwner().setUpperPanel(R.layout.layout_history_average_panel));
        View v = getOverlayView();
        if (v != null) {
            averageBinding = HistoryAveragePanelBinding.bind(v);
        }
        setMotionLayout(getOwner().setBottomPanel(R.layout.layout_history_bottom_motion));
        MotionLayout ml = getMotionLayout();
        if (ml != null) {
            bottomBinding = HistoryBottomMotionBinding.bind(ml);
        }
        // Runs after the bottom panel is installed, so restoreLayout acts on the new motion
        // layout.
        restoreLayout(getMotionLayout());
        if (bottomBinding != null && bottomBinding.listButton != null) {
            // Dismisses any tutorial popup and blocks further tutorial display before the list
            // opens.
            bottomBinding.listButton.setOnClickListener(v1 -> {
                showFirstContact();
                getOwner().openHistoryList();
            });
        }
    }

    @Override
    public void showAverage(AverageViewData averageData) {
        if (averageBinding == null) {
            return;
        }
        // Each value is written twice, to a dummy view and to a speed view, under the same
        // placeholder rules of setBpsText.
        setBpsText(averageBinding.download5gDummy, averageData.getFiveG().getDownload());
        setBpsText(averageBinding.download5gSpeed, averageData.getFiveG().getDownload());
        setBpsText(averageBinding.upload5gDummy, averageData.getFiveG().getUpload());
        setBpsText(averageBinding.upload5gSpeed, averageData.getFiveG().getUpload());
        setBpsText(averageBinding.downloadLteDummy, averageData.getLte().getDownload());
        setBpsText(averageBinding.downloadLteSpeed, averageData.getLte().getDownload());
        setBpsText(averageBinding.uploadLteDummy, averageData.getLte().getUpload());
        setBpsText(averageBinding.uploadLteSpeed, averageData.getLte().getUpload());
        averageBinding.getRoot().invalidate();
    }

    @Override
    public void showDefaultView() {
        if (!tutorialShown) {
            return;
        }

        if (tutorialPopup != null) {
            // すでに表示されている場合は何もしない.
            return;
        }

        // Without the average panel there is nothing to anchor the popup to, so nothing is shown
        // and tutorialPopup stays null.
        View average = getOverlayView();
        if (average == null) {
            return;
        }

        tutorialPopup = TutorialPopupFactory.INSTANCE.create(average.getContext(),
                R.layout.layout_popup_tutorial, // layout id
                R.string.msg_tutorial_history_average, // text id
                R.mipmap.balloon_top); // balloon top resource id

        // ウィンドウ内の位置を取得し、その直下にポップアップを表示する.
        int[] categoryLocation = { 0, 0 };
        average.getLocationInWindow(categoryLocation);
        int display = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        int x = 0;
        // Places the popup 8 px below the panel's bottom edge in window coordinates. For a panel
        // at window y 200 with a height of 120, it opens at y 328, centred horizontally since x is
        // 0.
        int y = average.getHeight() + categoryLocation[1] + 8;
        if (tutorialPopup != null) {
            tutorialPopup.showAtLocation(average, display, x, y);
        }
        collapseTutorial(getMotionLayout());
    }

    @Override
    public void showDetail(String tag, MapPart.PartsHistoryOnMapData history) {
        if (bottomBinding == null || bottomBinding.history == null) {
            return;
        }
        HistoryBalloonBinding historyBinding = bottomBinding.history;
        historyBinding.date.setText(TimeUtils.format(history.getCompletionTime(), "yyyy/MM/dd", false));
        historyBinding.time.setText(TimeUtils.format(history.getCompletionTime(), "kk:mm:ss", false));
        historyBinding.mode.setImageResource(
                switch (history.getMode()) {
                    case NORMAL -> R.drawable.history_normal;
                    case LARGE -> R.drawable.history_large;
                    case LIMITED -> R.drawable.history_lite;
                });
        historyBinding.rat.setImageResource(
                switch (history.getRat()) {
                    case FIVE_G_SA, FIVE_G_NSA -> R.drawable.history_5g;
                    case LTE -> R.drawable.history_lte;
                    case PRE_LTE -> R.drawable.history_3g;
                    case WIFI -> R.drawable.history_wifi;
                    case UNKNOWN -> R.drawable.history_other;
                });
        // Limits are passed only for limited runs; otherwise the formatter receives null for the
        // limit.
        TransferData<Long> downloadLimits = history.isLimited() ? history.getLimits() : null;
        // The measured speed is passed only when the pair's first element is true; otherwise null
        // is given.
        SpeedTextFormatter.INSTANCE.bindSpeedViews(
                history.getDownload().getFirst() ? history.getDownload().getSecond() : null,
                downloadLimits == null ? null : downloadLimits.getDownload(),
                SpeedTextFormatter.InvisibleUnitWay.SET_INVISIBLE,
                historyBinding.downloadSpeed,
                historyBinding.downloadUnit,
                historyBinding.downloadPlus);
        TransferData<Long> uploadLimits = history.isLimited() ? history.getLimits() : null;
        SpeedTextFormatter.INSTANCE.bindSpeedViews(
                history.getUpload().getFirst() ? history.getUpload().getSecond() : null,
                uploadLimits == null ? null : uploadLimits.getUpload(),
                SpeedTextFormatter.InvisibleUnitWay.SET_INVISIBLE,
                historyBinding.uploadSpeed,
                historyBinding.uploadUnit,
                historyBinding.uploadPlus);

        new HistoryViewBinder().showHistory(historyBinding.getRoot(), history);

        // The balloon is filled before collapseLayout1 runs, and the owner is notified last.
        collapseLayout1(getMotionLayout());
        getOwner().notifyMarkerClicked(tag);
    }

    @Override
    public void showFirstContact() {
        // Clearing the flag makes any later showDefaultView return early until setIconSize re-arms
        // it.
        tutorialShown = false;
        if (tutorialPopup != null) {
            tutorialPopup.dismiss();
        }
        tutorialPopup = null;
        super.showFirstContact();
    }

    @Override
    public void showSummary(String tag, MapPart.PartsRankOnMapData rank) {
        if (bottomBinding == null || bottomBinding.rank == null) {
            return;
        }
        RankItemBinding rankBinding = bottomBinding.rank;
        // The listener captures this rank, so each showSummary call replaces the previous listener
        // with the current location ID and name.
        rankBinding.getRoot().setOnClickListener(v -> getOwner().showLocationDialog(rank.getLocationId(), rank.getName()));
        rankBinding.nameButton.setText(rank.getName());

        collapseLayout2(getMotionLayout());
        getOwner().notifyMarkerClicked(tag);
    }

    /** 速度を表示する. 未取得または負の値の場合は空表示用の文字列を表示する. */
    private void setBpsText(TextView target, Double bps) {
        // A null target still reaches the comparison below but is never written to.
        CharSequence oldValue = target == null ? null : target.getText();
        // A null or negative speed shows the empty placeholder string, so -1.0 gives that
        // placeholder. A non-negative value goes through SpeedConverter, and the first component
        // of the result is shown.
        CharSequence newValue = bps == null || bps < 0 ?
                (target == null || target.getResources() == null ?
                        null :
                        target.getResources().getString(R.string.empty_bps_3_digit_point_1_digit)) :
                SpeedConverter.formatMbps$default(SpeedConverter.INSTANCE, new BigDecimal(bps), null, null, 6, null)
                        .component1().toString();
        // Text is set only when it differs, so an unchanged value makes no setText call.
        if (!Objects.equals(oldValue, newValue) && target != null) {
            target.setText(newValue);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
