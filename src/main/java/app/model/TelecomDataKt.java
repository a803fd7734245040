/*
 * Converts a CnnData into a TelecomData by copying its operator, SIM operator and access point
 * name strings into the checked constructor.
 */
package app.model;

import app.signal.CnnData;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class TelecomDataKt {
    @NotNull
    public static final TelecomData toTelecomData(@NotNull CnnData cnnData) {
        Intrinsics.checkNotNullParameter(cnnData, "<this>");
        return new TelecomData(cnnData.getOperator(), cnnData.getSimOperator(), cnnData.getAccessPointName());
    }
}
