/*
 * Builds a CustomSnackbar whose content is the inflated approach balloon, with a fade-out exit, a
 * transparent frame and the given LayoutFader as callback. A second overload fills in omitted
 * arguments.
 */
package app.areamap.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.binding.MapAreaApproachBalloonBinding;

public final class SnackbarFactoryKt {

    public static final CustomSnackbar createSnackbar(Context $this$createSnackbar, CoordinatorLayout coordinatorLayout, int contentLayoutResId, CustomSnackbar.LayoutFader layoutFader) {
        MapAreaApproachBalloonBinding binding = MapAreaApproachBalloonBinding.inflate(LayoutInflater.from(coordinatorLayout.getContext()), coordinatorLayout, false);
        TextView snackView = binding.getRoot();
        snackView = binding.getRoot();
        CustomSnackbar.FadeOutCallback callBack = new CustomSnackbar.FadeOutCallback(snackView);
        CustomSnackbar snackbar = new CustomSnackbar(coordinatorLayout, snackView, callBack);
        // The int argument is used as the display duration, so 0 maps to LENGTH_LONG of
        // BaseTransientBottomBar.
        snackbar.setDuration(contentLayoutResId);
        snackbar.setTransparentBackground();
        snackbar.addCallback(layoutFader);
        return snackbar;
    }

    // 省略された引数を既定値で補って呼び出す.
    public static CustomSnackbar createSnackbar(Context context, CoordinatorLayout coordinatorLayout, int contentLayoutResId, CustomSnackbar.LayoutFader layoutFader, int mask, Object marker) {
        // Bit 2 of mask sets the int argument to 0 and bit 4 sets the fader to null. Mask 6
        // applies both, and mask 0 keeps the caller's values.
        if ((mask & 2) != 0) {
            contentLayoutResId = 0;
        }

        if ((mask & 4) != 0) {
            layoutFader = null;
        }

        return createSnackbar(context, coordinatorLayout, contentLayoutResId, layoutFader);
    }
}
