/*
 * Publishes cell-location updates from the PhoneStateListener API as GsmCdmaCellData. The base
 * class gets the LISTEN_CELL_LOCATION mask, a fresh GsmCdmaCellData as its initial value, and a
 * CellLocationParser. Each callback runs that parser on the raw location and hands the result to
 * onChanged.
 */
package app.config;

import static app.util.DebugKt.debugOnly;

import android.annotation.SuppressLint;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.signal.GsmCdmaCellData;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CellLocationStateListener extends PhoneStateListenerPublisher<CellLocation, GsmCdmaCellData> {

    @NotNull private final PhoneStateListener listener;


    public CellLocationStateListener(@NotNull TelephonyManager tm, @NotNull CollectionMethod method) {
        super(tm, PhoneStateListener.LISTEN_CELL_LOCATION, method, new GsmCdmaCellData(), new CellLocationParser());
        final class CellLocationListener extends PhoneStateListener {
            @SuppressLint("MissingPermission")
            @SuppressWarnings({ "MissingPermission" })
            @Override
            public void onCellLocationChanged(@Nullable CellLocation location) {
                super.onCellLocationChanged(location);
                debugOnly(CellLocationStateListener.this.getTag(), String.valueOf(location));
                // The location may be null and goes unchecked into the parser, which decides what
                // gets published for it.
                CellLocationStateListener.this.onChanged(CellLocationStateListener.this.getParser().transform(location));
            }
        }
        final PhoneStateListener listener = new CellLocationListener();
        this.listener = listener;
    }


    @Override
    protected PhoneStateListener getListener() {
        return this.listener;
    }

    @Override
    protected String getTag() {
        return "CellLocationStateListenerImpl";
    }
}
