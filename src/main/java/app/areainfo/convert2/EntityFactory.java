/*
 * Builds RatEntity records for cell readings. There is one shared placeholder filled with sentinel
 * values for when no reading exists. Fresh entities are copied from a RatCollectionData snapshot,
 * plus the uuid, requirement code, timing and date the caller passes. The class keeps no state
 * apart from that placeholder and is reached through INSTANCE.
 */
package app.areainfo.convert2;

import app.config.NetworkType;
import app.measure.result.RatEntity;
import app.state.RatCollectionData;

import org.jetbrains.annotations.NotNull;

public final class EntityFactory {
    public static final EntityFactory INSTANCE = new EntityFactory();
    /**
     * The placeholder has id 0, an empty uuid, cell number -1, MIN_VALUE date and requirement,
     * NONE timing, UNKNOWN network and detail 0, and every optional reading is null. Each getEmpty
     * call returns this same instance.
     */
    @NotNull
    private static final RatEntity emptyEntity = new RatEntity(0L, "", -1, Long.MIN_VALUE, Integer.MIN_VALUE,
            TransferEvent.NONE, Integer.MIN_VALUE, NetworkType.UNKNOWN, 0, null,
            null, null, null, null, null,
            null, null, null, null, null, null, null,
            null, null, null, null, null, null, null);

    private EntityFactory() {
    }

    @NotNull
    public final RatEntity getEmpty() {
        return emptyEntity;
    }

    @NotNull
    public final RatEntity createEntity(String uuid, int requiredFrom, TransferEvent timing,
            long date, RatCollectionData data) {
        // The row id is always 0. The snapshot's cell number is passed twice, as the third and the
        // seventh constructor arguments, and the other readings follow in the constructor's order.
        return new RatEntity(0L, uuid, data.getCellNumber(), date, requiredFrom, timing,
                data.getCellNumber(), data.getNetworkType(), data.getNetworkTypeDetail(), data.getSsid(),
                data.getGsmLac(), data.getCdmaNetworkId(), data.getCdmaSystemId(), data.getCid(), data.getPsc(), data.getTac(),
                data.getArfcn(), data.getRsrp(), data.getRsrq(), data.getSinr(), data.getRssi(), data.getRssnr(), data.getCqi(),
                data.getTadv(), data.getBands(), data.getBandWidth(), data.getRsrpCsi(), data.getRsrqCsi(), data.getSinrCsi());
    }
}
