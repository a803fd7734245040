/*
 * Publishes RatDisplayState values from the TelephonyCallback display-info listener. The base
 * publisher starts at NONE. Each onDisplayInfoChanged call runs the info through this class's own
 * RatDisplayStateParser and hands the result to onChanged. getCallback returns the single callback
 * built in the constructor.
 */
package app.config;

import static app.util.DebugKt.debugOnly;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

public final class RatDisplayStateCallbackPublisher extends TelephonyCallbackPublisher<RatDisplayState> {

    @NotNull private final TelephonyCallback callback;



    /**
     * The base constructor call receives no parser, so the callback uses this instance for every
     * conversion.
     */
    @NotNull private final RatDisplayStateParser parser = new RatDisplayStateParser();

    public RatDisplayStateCallbackPublisher(@NotNull TelephonyManager tm, @NotNull CollectionMethod method) {
        super(tm, "RatDisplayStateCallbackPublisherImpl", RatDisplayState.NONE, method);
        final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
            @Override
            public void onDisplayInfoChanged(@NonNull TelephonyDisplayInfo telephonyDisplayInfo) {
                debugOnly(RatDisplayStateCallbackPublisher.this.getTag(), "onDisplayInfoChanged: telephonyDisplayInfo = " + telephonyDisplayInfo);
                RatDisplayStateCallbackPublisher.this.onChanged(RatDisplayStateCallbackPublisher.this.parser.transform(telephonyDisplayInfo));
            }
        }
        final TelephonyCallback callback = new DisplayInfoCallback();
        this.callback = callback;
    }


    @Override
    public TelephonyCallback getCallback() {
        return this.callback;
    }
}
