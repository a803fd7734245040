/*
 * Publishes RatDisplayState values through the PhoneStateListener API. The constructor gives the
 * base class an event mask, NONE as the initial value, and a RatDisplayStateParser. Each
 * onDisplayInfoChanged call converts the info with that parser, fetched through getParser, and
 * passes the result to onChanged. getListener returns the one listener built in the constructor.
 */
package app.config;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

public final class RatDisplayStateListener extends PhoneStateListenerPublisher<TelephonyDisplayInfo, RatDisplayState> {

    @NotNull private final PhoneStateListener listener;


    public RatDisplayStateListener(@NotNull TelephonyManager tm, @NotNull CollectionMethod method) {
        super(tm, 1048576, method, RatDisplayState.NONE, new RatDisplayStateParser());
        final class DisplayInfoListener extends PhoneStateListener {
            @Override
            public void onDisplayInfoChanged(@NonNull TelephonyDisplayInfo telephonyDisplayInfo) {
                super.onDisplayInfoChanged(telephonyDisplayInfo);
                RatDisplayStateListener.this.onChanged(RatDisplayStateListener.this.getParser().transform(telephonyDisplayInfo));
            }
        }
        final PhoneStateListener listener = new DisplayInfoListener();
        this.listener = listener;
    }


    @Override
    protected PhoneStateListener getListener() {
        return this.listener;
    }

    @Override
    protected String getTag() {
        return "RatDisplayStateListenerImpl";
    }
}
