/*
 * Binds a balloon layout rooted at a ConstraintLayout and exposes two image views and eight text
 * views. The text views cover a date, a time, and a speed, a unit and a plus view for each of
 * download and upload. bind looks up twelve children by id in order and stops at the first missing
 * one with a NullPointerException that names it. Otherwise it passes all twelve to the private
 * constructor. The field names are shorter than the ids they come from, so the constructor is
 * where each id is mapped to its public field. HistoryBottomMotionBinding calls this bind on one
 * of its child views and keeps the result as its history field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import jp.co.ixvano.areainfo.R;

/**
 * Immutable holder: every field is final and set once in the private constructor, which only bind
 * calls.
 */
public final class HistoryBalloonBinding {
    private final ConstraintLayout rootView;

    /**
     * mode and rat are bound from the views with ids iv_layout_history_balloon_mode and
     * iv_layout_history_balloon_rat.
     */
    public final ImageView mode;

    public final ImageView rat;

    /**
     * The text fields come from ids of the form tv_layout_history_balloon_ followed by the field's
     * words in snake case; for example, downloadPlus comes from
     * tv_layout_history_balloon_download_plus.
     */
    public final TextView date;

    public final TextView downloadPlus;

    public final TextView downloadSpeed;

    public final TextView downloadUnit;

    public final TextView time;

    public final TextView uploadPlus;

    public final TextView uploadSpeed;

    public final TextView uploadUnit;

    /**
     * The parameters follow bind's lookup order. Twelve views of only two types sit side by side,
     * so reordering parameters without changing the call in bind would still compile but attach
     * views to the wrong fields.
     */
    private HistoryBalloonBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLayoutHistoryBalloonDownload, @NonNull ImageView ivLayoutHistoryBalloonMode,
            @NonNull ImageView ivLayoutHistoryBalloonRat, @NonNull ImageView ivLayoutHistoryBalloonUpload,
            @NonNull TextView tvLayoutHistoryBalloonDate,
            @NonNull TextView tvLayoutHistoryBalloonDownloadPlus,
            @NonNull TextView tvLayoutHistoryBalloonDownloadSpeed,
            @NonNull TextView tvLayoutHistoryBalloonDownloadUnit, @NonNull TextView tvLayoutHistoryBalloonTime,
            @NonNull TextView tvLayoutHistoryBalloonUploadPlus, @NonNull TextView tvLayoutHistoryBalloonUploadSpeed,
            @NonNull TextView tvLayoutHistoryBalloonUploadUnit) {
        this.rootView = rootView;
        // The image fields come from the second and third parameters, the mode and rat views, so
        // their position in the list matters as much as their names.
        this.mode = ivLayoutHistoryBalloonMode;
        this.rat = ivLayoutHistoryBalloonRat;
        this.date = tvLayoutHistoryBalloonDate;
        this.downloadPlus = tvLayoutHistoryBalloonDownloadPlus;
        this.downloadSpeed = tvLayoutHistoryBalloonDownloadSpeed;
        this.downloadUnit = tvLayoutHistoryBalloonDownloadUnit;
        this.time = tvLayoutHistoryBalloonTime;
        this.uploadPlus = tvLayoutHistoryBalloonUploadPlus;
        this.uploadSpeed = tvLayoutHistoryBalloonUploadSpeed;
        this.uploadUnit = tvLayoutHistoryBalloonUploadUnit;
    }

    /**
     * Returns the view passed to bind, typed as ConstraintLayout by the cast done there.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryBalloonBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so that, after a break out of the labeled block,
        // the failing id is still known for the error message.
        int id;
        missingId: {
            id = R.id.iv_layout_history_balloon_download;
            // Null when no view with this id is found under rootView. A view with this id that is
            // not an ImageView fails the cast with ClassCastException instead.
            ImageView ivLayoutHistoryBalloonDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLayoutHistoryBalloonDownload == null) {
                break missingId;
            }

            id = R.id.iv_layout_history_balloon_mode;
            ImageView ivLayoutHistoryBalloonMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLayoutHistoryBalloonMode == null) {
                break missingId;
            }

            id = R.id.iv_layout_history_balloon_rat;
            ImageView ivLayoutHistoryBalloonRat = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLayoutHistoryBalloonRat == null) {
                break missingId;
            }

            id = R.id.iv_layout_history_balloon_upload;
            ImageView ivLayoutHistoryBalloonUpload = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLayoutHistoryBalloonUpload == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_balloon_date;
            TextView tvLayoutHistoryBalloonDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutHistoryBalloonDate == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_balloon_download_plus;
            TextView tvLayoutHistoryBalloonDownloadPlus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutHistoryBalloonDownloadPlus == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_balloon_download_speed;
            TextView tvLayoutHistoryBalloonDownloadSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutHistoryBalloonDownloadSpeed == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_balloon_download_unit;
            TextView tvLayoutHistoryBalloonDownloadUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutHistoryBalloonDownloadUnit == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_balloon_time;
            TextView tvLayoutHistoryBalloonTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutHistoryBalloonTime == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_balloon_upload_plus;
            TextView tvLayoutHistoryBalloonUploadPlus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutHistoryBalloonUploadPlus == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_balloon_upload_speed;
            TextView tvLayoutHistoryBalloonUploadSpeed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutHistoryBalloonUploadSpeed == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_balloon_upload_unit;
            TextView tvLayoutHistoryBalloonUploadUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutHistoryBalloonUploadUnit == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed. A root that is not a ConstraintLayout
            // fails here with ClassCastException, after its children were already found.
            return new HistoryBalloonBinding((ConstraintLayout) rootView, ivLayoutHistoryBalloonDownload,
                    ivLayoutHistoryBalloonMode, ivLayoutHistoryBalloonRat, ivLayoutHistoryBalloonUpload,
                    tvLayoutHistoryBalloonDate, tvLayoutHistoryBalloonDownloadPlus, tvLayoutHistoryBalloonDownloadSpeed,
                    tvLayoutHistoryBalloonDownloadUnit, tvLayoutHistoryBalloonTime, tvLayoutHistoryBalloonUploadPlus,
                    tvLayoutHistoryBalloonUploadSpeed, tvLayoutHistoryBalloonUploadUnit);
        }
        // Reached only through a break. For a missing time view, the message ends with
        // id/tv_layout_history_balloon_time, in the package:type/entry form that getResourceName
        // returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
