/*
 * Wraps an average panel rooted at a ConstraintLayout and exposes eight text views: a speed view
 * and a dummy view for each of 5g and LTE, for both download and upload. A caller passes an
 * already inflated view to bind. bind looks up twenty child views by resource id in a fixed order
 * and hands them all to the private constructor. The object keeps the root for getRoot and stores
 * the eight text views as public final fields, which callers read or update directly. Binding
 * either returns an object whose fields are all non-null or throws, so there is never a partly
 * bound instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import jp.co.ixvano.areainfo.R;
import jp.co.ixvano.parts.presentation.view.component.PartsTransferUnit;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding always refers to the views it was built with.
 */
public final class HistoryAveragePanelBinding {
    /**
     * Returned by getRoot; it is the same object that was passed to bind, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Bound from tv_layout_history_average_panel_download_speed_5g; each speed field is followed
     * by a dummy field whose id adds a _dummy suffix to the speed view's id.
     */
    public final TextView download5gSpeed;

    public final TextView download5gDummy;

    public final TextView downloadLteSpeed;

    public final TextView downloadLteDummy;

    /**
     * The four upload fields mirror the four download fields above, with upload in place of
     * download in their ids.
     */
    public final TextView upload5gSpeed;

    public final TextView upload5gDummy;

    public final TextView uploadLteSpeed;

    public final TextView uploadLteDummy;

    /**
     * The parameter order must match the argument order in bind's return statement. Many
     * neighbouring parameters share a type, so a swap would still compile but would put the wrong
     * view in a field.
     */
    private HistoryAveragePanelBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Barrier barrierLayoutHistoryAveragePanelDownload,
        @NonNull Barrier barrierLayoutHistoryAveragePanelUpload,
        @NonNull Guideline guideLayoutHistoryAverageVertical33,
        @NonNull Guideline guideLayoutHistoryAverageVertical66,
        @NonNull ImageView ivLayoutHistoryAverageDocomo5g,
        @NonNull ImageView ivLayoutHistoryAverageDocomoLte,
        @NonNull ImageView ivLayoutHistoryAveragePanelDownloadSpeed5g,
        @NonNull ImageView ivLayoutHistoryAveragePanelDownloadSpeedLte,
        @NonNull ImageView ivLayoutHistoryAveragePanelUploadSpeed5g,
        @NonNull ImageView ivLayoutHistoryAveragePanelUploadSpeedLte,
        @NonNull PartsTransferUnit layoutLayoutHistoryAveragePanelDownload,
        @NonNull PartsTransferUnit layoutLayoutHistoryAveragePanelUpload,
        @NonNull TextView tvLayoutHistoryAverageLabel,
        @NonNull TextView download5gSpeed,
        @NonNull TextView download5gDummy,
        @NonNull TextView downloadLteSpeed,
        @NonNull TextView downloadLteDummy,
        @NonNull TextView upload5gSpeed,
        @NonNull TextView upload5gDummy,
        @NonNull TextView uploadLteSpeed,
        @NonNull TextView uploadLteDummy) {
        this.rootView = rootView;
        // Each field takes the parameter of the same name; mixing two of these lines would quietly
        // put, for example, the dummy view in the speed field.
        this.download5gSpeed = download5gSpeed;
        this.download5gDummy = download5gDummy;
        this.downloadLteSpeed = downloadLteSpeed;
        this.downloadLteDummy = downloadLteDummy;
        this.upload5gSpeed = upload5gSpeed;
        this.upload5gDummy = upload5gDummy;
        this.uploadLteSpeed = uploadLteSpeed;
        this.uploadLteDummy = uploadLteDummy;
    }

    /**
     * Never null, because bind passes the cast root straight to the constructor, which stores it
     * unchanged.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Throws a NullPointerException naming the first required child that is not found. rootView
     * itself is cast only after all twenty lookups succeed, so a root of the wrong type fails with
     * ClassCastException, not the missing-view message.
     */
    @NonNull
    public static HistoryAveragePanelBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id that
        // failed, which the code after the block turns into a readable name.
        int id;
        // A null result from any lookup leaves the block with break missingId and skips all later
        // lookups. The block ends in a return, so code after it runs only after such a break.
        missingId: {
            id = R.id.barrier_layout_history_average_panel_download;
            // ViewBindings.findChildViewById returns null when no view with this id is found under
            // rootView, and the check below catches that. A view that has the id but is not a
            // Barrier fails the cast with ClassCastException instead.
            Barrier barrierLayoutHistoryAveragePanelDownload = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierLayoutHistoryAveragePanelDownload == null) {
                break missingId;
            }

            id = R.id.barrier_layout_history_average_panel_upload;
            Barrier barrierLayoutHistoryAveragePanelUpload = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierLayoutHistoryAveragePanelUpload == null) {
                break missingId;
            }

            id = R.id.guide_layout_history_average_vertical_33;
            Guideline guideLayoutHistoryAverageVertical33 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideLayoutHistoryAverageVertical33 == null) {
                break missingId;
            }

            id = R.id.guide_layout_history_average_vertical_66;
            Guideline guideLayoutHistoryAverageVertical66 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideLayoutHistoryAverageVertical66 == null) {
                break missingId;
            }

            id = R.id.iv_layout_history_average_docomo_5g;
            ImageView ivLayoutHistoryAverageDocomo5g = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLayoutHistoryAverageDocomo5g == null) {
                break missingId;
            }

            id = R.id.iv_layout_history_average_docomo_lte;
            ImageView ivLayoutHistoryAverageDocomoLte = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLayoutHistoryAverageDocomoLte == null) {
                break missingId;
            }

            id = R.id.iv_layout_history_average_panel_download_speed_5g;
            ImageView ivLayoutHistoryAveragePanelDownloadSpeed5g = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLayoutHistoryAveragePanelDownloadSpeed5g == null) {
                break missingId;
            }

            id = R.id.iv_layout_history_average_panel_download_speed_lte;
            ImageView ivLayoutHistoryAveragePanelDownloadSpeedLte = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLayoutHistoryAveragePanelDownloadSpeedLte == null) {
                break missingId;
            }

            id = R.id.iv_layout_history_average_panel_upload_speed_5g;
            ImageView ivLayoutHistoryAveragePanelUploadSpeed5g = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLayoutHistoryAveragePanelUploadSpeed5g == null) {
                break missingId;
            }

            id = R.id.iv_layout_history_average_panel_upload_speed_lte;
            ImageView ivLayoutHistoryAveragePanelUploadSpeedLte = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLayoutHistoryAveragePanelUploadSpeedLte == null) {
                break missingId;
            }

            // Both transfer-unit lookups cast to PartsTransferUnit, so the layout must use that
            // class or a subclass at these ids.
            id = R.id.layout_layout_history_average_panel_download;
            PartsTransferUnit layoutLayoutHistoryAveragePanelDownload = (PartsTransferUnit) ViewBindings.findChildViewById(rootView, id);
            if (layoutLayoutHistoryAveragePanelDownload == null) {
                break missingId;
            }

            id = R.id.layout_layout_history_average_panel_upload;
            PartsTransferUnit layoutLayoutHistoryAveragePanelUpload = (PartsTransferUnit) ViewBindings.findChildViewById(rootView, id);
            if (layoutLayoutHistoryAveragePanelUpload == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_average_label;
            TextView tvLayoutHistoryAverageLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutHistoryAverageLabel == null) {
                break missingId;
            }

            // From here on the local names differ from the ids. The view at
            // tv_layout_history_average_panel_download_speed_5g becomes download5gSpeed, and each
            // _dummy id becomes the matching Dummy local.
            id = R.id.tv_layout_history_average_panel_download_speed_5g;
            TextView download5gSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (download5gSpeed == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_average_panel_download_speed_5g_dummy;
            TextView download5gDummy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (download5gDummy == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_average_panel_download_speed_lte;
            TextView downloadLteSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (downloadLteSpeed == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_average_panel_download_speed_lte_dummy;
            TextView downloadLteDummy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (downloadLteDummy == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_average_panel_upload_speed_5g;
            TextView upload5gSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (upload5gSpeed == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_average_panel_upload_speed_5g_dummy;
            TextView upload5gDummy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (upload5gDummy == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_average_panel_upload_speed_lte;
            TextView uploadLteSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (uploadLteSpeed == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_average_panel_upload_speed_lte_dummy;
            TextView uploadLteDummy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (uploadLteDummy == null) {
                break missingId;
            }

            // Reached only when all twenty lookups are non-null. The cast to ConstraintLayout here
            // is the only check on the root's own type.
            return new HistoryAveragePanelBinding((ConstraintLayout) rootView, barrierLayoutHistoryAveragePanelDownload,
                    barrierLayoutHistoryAveragePanelUpload, guideLayoutHistoryAverageVertical33,
                    guideLayoutHistoryAverageVertical66, ivLayoutHistoryAverageDocomo5g, ivLayoutHistoryAverageDocomoLte,
                    ivLayoutHistoryAveragePanelDownloadSpeed5g, ivLayoutHistoryAveragePanelDownloadSpeedLte,
                    ivLayoutHistoryAveragePanelUploadSpeed5g, ivLayoutHistoryAveragePanelUploadSpeedLte,
                    layoutLayoutHistoryAveragePanelDownload, layoutLayoutHistoryAveragePanelUpload,
                    tvLayoutHistoryAverageLabel, download5gSpeed, download5gDummy, downloadLteSpeed,
                    downloadLteDummy, upload5gSpeed, upload5gDummy, uploadLteSpeed, uploadLteDummy);
        }
        // Reached only through a break, with id still set to the failing lookup. getResourceName
        // gives the package:type/entry form, so a missing download 5g dummy view produces a
        // message ending in id/tv_layout_history_average_panel_download_speed_5g_dummy.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, which keeps the @NonNull promise on bind; callers
        // never get a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
