/*
 * Shows one toast explaining why a measurement failed. The message comes either from bits in
 * errorFlags or from the string resource the caller passes as toastResId, where -1 means the
 * caller chose none.
 */
package app.speed;

import android.content.Context;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.Intrinsics;

import ui.ContextUtilsKt;

import app.util.NumberUtils;

public final class MeasureErrorToaster {
    public static final MeasureErrorToaster INSTANCE = new MeasureErrorToaster();

    private MeasureErrorToaster() {
    }

    /**
     * Mask bit 4 replaces toastResId with -1, leaving the choice of message to the flags.
     */
    public static void showMeasureError$default(MeasureErrorToaster measureErrorToaster, Context context, int errorFlags, int toastResId, int mask, Object marker) {
        if ((mask & 4) != 0) {
            toastResId = -1;
        }
        measureErrorToaster.showMeasureError(context, errorFlags, toastResId);
    }

    public final void showMeasureError(Context context, int errorFlags, int toastResId) {
        int messageResId;
        Intrinsics.checkNotNullParameter(context, "context");
        // With flags 1 and 2 both set, the remaining flags pick the message; otherwise the given one is shown.
        if (NumberUtils.hasFlag(errorFlags, 1) && NumberUtils.hasFlag(errorFlags, 2)) {
            // Checks run in order and the first missing bit decides: without 4 the upload-measured
            // message is shown, and without 16 the around-average message.
            if (!NumberUtils.hasFlag(errorFlags, 4)) {
                messageResId = R.string.toast_error_ul_measured;
                ContextUtilsKt.showToast(context, messageResId);
                return;
            }
            if (!NumberUtils.hasFlag(errorFlags, 16)) {
                messageResId = R.string.err_around_average_not_found;
                ContextUtilsKt.showToast(context, messageResId);
                return;
            }
            // Bits 32 and 64 together show no toast at all; this is the only path that returns
            // silently.
            if (NumberUtils.hasFlag(errorFlags, 32)) {
                if (NumberUtils.hasFlag(errorFlags, 64)) {
                    return;
                }
                messageResId = R.string.error_map_on_map_network_average;
                ContextUtilsKt.showToast(context, messageResId);
                return;
            }
            // Example: flags 23 (1, 2, 4 and 16) with toastResId -1 reach here and show the
            // ranking update error.
            if (toastResId == -1) {
                messageResId = R.string.msg_fgmt_meter_ranking_update_error;
                ContextUtilsKt.showToast(context, messageResId);
                return;
            }
        } else if (toastResId == -1) {
            messageResId = R.string.toast_error_measured;
            ContextUtilsKt.showToast(context, messageResId);
            return;
        }
        // Reached whenever the caller supplied a real resource and no flag rule picked another
        // message.
        ContextUtilsKt.showToast(context, toastResId);
    }
}
