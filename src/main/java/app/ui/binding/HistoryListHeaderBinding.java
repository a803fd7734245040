/*
 * Checks that a history list header view contains two spacer views and two linear layouts. bind is
 * the only entry point and takes an already inflated view, since this class has no inflate method.
 * It throws a NullPointerException naming the first child it cannot find. The constructor stores
 * none of its arguments, so a returned instance carries no view references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.ixvano.areainfo.R;

public final class HistoryListHeaderBinding {

    /**
     * Takes each child so the signature mirrors the layout, yet keeps no field; callers that need
     * these views must look them up again.
     */
    private HistoryListHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull Space spLayoutHistoryListHeaderMarginEnd,
            @NonNull Space spLayoutHistoryListHeaderMarginStart,
            @NonNull LinearLayout vgLayoutHistoryListHeaderDl,
            @NonNull LinearLayout vgLayoutHistoryListHeaderUl) {
    }

    @NonNull
    public static HistoryListHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block with id left on the missing view, which the
        // throw below reports by resource name.
        missingId:
        {
            id = R.id.sp_layout_history_list_header_margin_end;
            Space spLayoutHistoryListHeaderMarginEnd = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (spLayoutHistoryListHeaderMarginEnd == null) {
                break missingId;
            }

            id = R.id.sp_layout_history_list_header_margin_start;
            Space spLayoutHistoryListHeaderMarginStart = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (spLayoutHistoryListHeaderMarginStart == null) {
                break missingId;
            }

            id = R.id.vg_layout_history_list_header_dl;
            LinearLayout vgLayoutHistoryListHeaderDl = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vgLayoutHistoryListHeaderDl == null) {
                break missingId;
            }

            id = R.id.vg_layout_history_list_header_ul;
            LinearLayout vgLayoutHistoryListHeaderUl = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vgLayoutHistoryListHeaderUl == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; the constructed object is returned to the
            // caller but holds nothing beyond its type.
            return new HistoryListHeaderBinding((ConstraintLayout) rootView,
                    spLayoutHistoryListHeaderMarginEnd, spLayoutHistoryListHeaderMarginStart,
                    vgLayoutHistoryListHeaderDl, vgLayoutHistoryListHeaderUl);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }
}
