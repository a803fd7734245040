/*
 * Turns the telephony cell-info callback into published GsmCdmaCellData values. The constructor
 * gives the base publisher its tag, an empty initial value and the collection method, then builds
 * the callback that getCallback returns for registration. Each onCellInfoChanged call maps every
 * reported cell identity to a GsmCdmaCellData. It then passes only the first of these, or an empty
 * value, to onChanged.
 */
package app.config;

import static app.util.DebugKt.debugOnly;

import android.telephony.CellIdentity;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import app.signal.GsmCdmaCellData;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.stream.Collectors;

public final class CellInfoCallbackPublisher extends TelephonyCallbackPublisher<GsmCdmaCellData> {

    /**
     * Built once in the constructor and returned unchanged by getCallback, so registering and
     * unregistering use the same instance.
     */
    @NotNull private final TelephonyCallback callback;


    public CellInfoCallbackPublisher(@NotNull TelephonyManager tm, @NotNull CollectionMethod method) {
        super(tm,  "CellLocationStateCallbackPublisherImpl", GsmCdmaCellData.Companion.empty(), method);
        // A local class, so the callback can reach the enclosing publisher's tag and onChanged
        // through CellInfoCallbackPublisher.this.
        final class CellInfoCallback extends TelephonyCallback implements TelephonyCallback.CellInfoListener {
            @Override
            public void onCellInfoChanged(@NonNull List<CellInfo> cellInfo) {
                debugOnly(CellInfoCallbackPublisher.this.getTag(), "onCellInfoChanged: cellInfo = " + cellInfo);

                @NonNull List<CellIdentity> identities = cellInfo.stream()
                        .map(CellInfo::getCellIdentity)
                        .collect(Collectors.toList());
                @NonNull List<GsmCdmaCellData> data = identities.stream()
                        .map(value -> {
                            // Starts empty. Identities other than GSM, WCDMA and CDMA, such as LTE
                            // or NR, leave it as constructed, and it is still added to the list.
                            @NotNull GsmCdmaCellData each = new GsmCdmaCellData();
                            if (value instanceof CellIdentityGsm) {
                                CellIdentityGsm gsm = (CellIdentityGsm) value;
                                each.setGsmCid(gsm.getCid());
                                each.setGsmLac(gsm.getLac());
                                // PSC is set to -1 for both GSM and WCDMA identities, so it never
                                // carries a platform value here.
                                each.setGsmPsc(-1);
                            } else if (value instanceof CellIdentityWcdma) {
                                CellIdentityWcdma wcdma = (CellIdentityWcdma) value;
                                each.setGsmCid(wcdma.getCid());
                                each.setGsmLac(wcdma.getLac());
                                each.setGsmPsc(-1);
                            } else if (value instanceof CellIdentityCdma) {
                                // CDMA fills only the network and system ids, and the GSM fields
                                // keep their defaults.
                                CellIdentityCdma cdma = (CellIdentityCdma) value;
                                each.setCdmaNetworkId(cdma.getNetworkId());
                                each.setCdmaSystemId(cdma.getSystemId());
                            }
                            return each;
                        })
                        .collect(Collectors.toList());
                for (int i = 0; i < data.size(); i++) {
                    debugOnly(CellInfoCallbackPublisher.this.getTag(), "onCellInfoChanged: data[" + i + "] = " + data.get(i));
                }
                // Only the first cell is published. For an empty list firstOrNull gives null and
                // empty() is sent instead. For example, [GSM, LTE] publishes the GSM entry, while
                // [] publishes empty().
                @Nullable GsmCdmaCellData cellData = CollectionsKt.firstOrNull(data);
                CellInfoCallbackPublisher.this.onChanged(cellData != null ? cellData : GsmCdmaCellData.Companion.empty());
            }
        }
        final TelephonyCallback callback = new CellInfoCallback();
        this.callback = callback;
    }


    @Override
    public TelephonyCallback getCallback() {
        return this.callback;
    }
}
