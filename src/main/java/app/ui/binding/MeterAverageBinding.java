/*
 * Binds the average meter layout and exposes its four speed buttons: 5G and LTE, each for download
 * and upload. bind takes an inflated view, looks up eight children in order and throws a
 * NullPointerException naming the first one it cannot find. The barrier, two label images and
 * spacer must exist but are not stored. The class keeps no root reference, so callers reach only
 * the four buttons.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import jp.co.ixvano.areainfo.R;

public final class MeterAverageBinding {
    /**
     * bind casts these lookups to MaterialButton, so a layout that declares another widget type
     * under these IDs fails with ClassCastException.
     */
    @NonNull
    public final MaterialButton fiveGDownloadSpeed;

    @NonNull
    public final MaterialButton fiveGUploadSpeed;

    @NonNull
    public final MaterialButton lteDownloadSpeed;

    @NonNull
    public final MaterialButton lteUploadSpeed;

    /**
     * The parameter named constraintLayout receives the barrier; it and the other non-button views
     * only confirm the layout and are then dropped.
     */
    private MeterAverageBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier constraintLayout,
            @NonNull AppCompatImageView imageView2,
            @NonNull AppCompatImageView imageView3,
            @NonNull Space space,
            @NonNull MaterialButton tvLayoutMeterAverage5gDownloadSpeed,
            @NonNull MaterialButton tvLayoutMeterAverage5gUploadSpeed,
            @NonNull MaterialButton tvLayoutMeterAverageLteDownloadSpeed,
            @NonNull MaterialButton tvLayoutMeterAverageLteUploadSpeed) {
        this.fiveGDownloadSpeed = tvLayoutMeterAverage5gDownloadSpeed;
        this.fiveGUploadSpeed = tvLayoutMeterAverage5gUploadSpeed;
        this.lteDownloadSpeed = tvLayoutMeterAverageLteDownloadSpeed;
        this.lteUploadSpeed = tvLayoutMeterAverageLteUploadSpeed;
    }

    @NonNull
    public static MeterAverageBinding bind(@NonNull View rootView) {
        // id is assigned before the block, so the first lookup uses it directly and a missing
        // barrier is still reported by name.
        int id = R.id.barrier_layout_meter_average_download_end;
        missingId:
        {
            Barrier constraintLayout = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) break missingId;

            id = R.id.iv_layout_meter_average_5g_label;
            AppCompatImageView imageView2 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) break missingId;

            id = R.id.iv_layout_meter_average_lte_label;
            AppCompatImageView imageView3 = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) break missingId;

            id = R.id.space_layout_meter_average_vertical_50;
            Space space = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (space == null) break missingId;

            id = R.id.tv_layout_meter_average_5g_download_speed;
            MaterialButton tvLayoutMeterAverage5gDownloadSpeed = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutMeterAverage5gDownloadSpeed == null) break missingId;

            id = R.id.tv_layout_meter_average_5g_upload_speed;
            MaterialButton tvLayoutMeterAverage5gUploadSpeed = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutMeterAverage5gUploadSpeed == null) break missingId;

            id = R.id.tv_layout_meter_average_lte_download_speed;
            MaterialButton tvLayoutMeterAverageLteDownloadSpeed = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutMeterAverageLteDownloadSpeed == null) break missingId;

            id = R.id.tv_layout_meter_average_lte_upload_speed;
            MaterialButton tvLayoutMeterAverageLteUploadSpeed = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutMeterAverageLteUploadSpeed == null) break missingId;

            // Argument order must match the constructor: the four buttons are assigned as 5G
            // download, 5G upload, LTE download, LTE upload.
            return new MeterAverageBinding((ConstraintLayout) rootView, constraintLayout, imageView2, imageView3, space, tvLayoutMeterAverage5gDownloadSpeed, tvLayoutMeterAverage5gUploadSpeed, tvLayoutMeterAverageLteDownloadSpeed, tvLayoutMeterAverageLteUploadSpeed);
        }
        // Reached only through a break, with id naming the view whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }
}
