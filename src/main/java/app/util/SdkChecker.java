package app.util;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checks if the sdk version is greater or equal to a specified [ApiLevel].
 */
public final class SdkChecker {
    public static final SdkChecker INSTANCE = new SdkChecker();

    private SdkChecker() {
    }

    /**
     * True on threshold's level or newer. For example, SDK 29 passes X and every lower constant.
     */
    public final boolean isAtLeast(ApiLevel threshold) {
        Intrinsics.checkNotNullParameter(threshold, "threshold");
        return Build.VERSION.SDK_INT >= threshold.getLevel();
    }


}
