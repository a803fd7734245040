/*
 * Binds a rank row view. It checks for an arrow button, a name button and two spacers, and keeps
 * the root and both buttons. bind is the only entry point and works on a view the caller has
 * already inflated. If the row layout lacks any of these children, bind throws a
 * NullPointerException carrying the resource name of the first one not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import jp.co.ixvano.areainfo.R;

/**
 * Binding for a rank item row: arrowButton holds iv_layout_history_rank_arrow and nameButton
 * tv_layout_history_rank_name.
 */
public final class RankItemBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton arrowButton;

    @NonNull
    public final MaterialButton nameButton;

    /**
     * The two spacers only confirm the layout and are not kept.
     */
    private RankItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton ivLayoutHistoryRankArrow, @NonNull Space spaceLayoutHistoryRankEnd,
            @NonNull Space spaceLayoutHistoryRankStart, @NonNull MaterialButton nameButton) {
        this.rootView = rootView;
        this.arrowButton = ivLayoutHistoryRankArrow;
        this.nameButton = nameButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run arrow, end spacer, start spacer, then name; a break leaves id on whichever
        // lookup returned null first.
        missingId:
        {
            id = R.id.iv_layout_history_rank_arrow;
            MaterialButton ivLayoutHistoryRankArrow = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivLayoutHistoryRankArrow == null) {
                break missingId;
            }

            id = R.id.space_layout_history_rank_end;
            Space spaceLayoutHistoryRankEnd = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (spaceLayoutHistoryRankEnd == null) {
                break missingId;
            }

            id = R.id.space_layout_history_rank_start;
            Space spaceLayoutHistoryRankStart = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (spaceLayoutHistoryRankStart == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_rank_name;
            // The name view is cast to MaterialButton, so a layout declaring another widget type
            // under this ID throws ClassCastException.
            MaterialButton tvLayoutHistoryRankName = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutHistoryRankName == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; any other root type throws ClassCastException
            // here.
            return new RankItemBinding((ConstraintLayout) rootView, ivLayoutHistoryRankArrow,
                    spaceLayoutHistoryRankEnd, spaceLayoutHistoryRankStart, tvLayoutHistoryRankName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }
}
