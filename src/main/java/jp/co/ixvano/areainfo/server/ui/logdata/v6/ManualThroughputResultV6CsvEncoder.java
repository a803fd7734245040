/*
 * Turns one ManualThroughputResultV6 into a single CSV line. It passes the 81 fields, in
 * declaration order, to the inherited BaseCsv helper appendIfNotNull, then drops the last comma
 * left in the buffer. The method is static and keeps no state, and each call builds its own
 * StringBuilder. A value's column position comes only from call order, so the sequence of append
 * calls must match what any reader of this CSV expects; reordering or inserting a line shifts
 * every later column.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v6;

import jp.co.ixvano.areainfo.server.ui.logdata.BaseCsv;

/**
 * Extends BaseCsv to reach its static helpers; the class has no fields and is used only through
 * the static encode method.
 */
public class ManualThroughputResultV6CsvEncoder extends BaseCsv {

    /**
     * Encode ManualThroughputResultV6 to CSV string
     *
     * @param pActualValue ManualThroughputResultV6
     * @return CSV string
     */
    public static  String encode(ManualThroughputResultV6 pActualValue) {

        // The capacity of 256 is only a starting size, and StringBuilder grows on its own once the
        // 81 values need more. A null pActualValue fails on the first field read below with a
        // NullPointerException.
        StringBuilder lBuilder = new StringBuilder(256);
        appendIfNotNull(lBuilder, pActualValue.throughputId);
        appendIfNotNull(lBuilder, pActualValue.measurementType);
        appendIfNotNull(lBuilder, pActualValue.startMeasureDate);
        appendIfNotNull(lBuilder, pActualValue.endMeasureDate);
        appendIfNotNull(lBuilder, pActualValue.operatorName);
        appendIfNotNull(lBuilder, pActualValue.simOperatorName);
        appendIfNotNull(lBuilder, pActualValue.accessPointName);
        appendIfNotNull(lBuilder, pActualValue.isSameThreshold);
        appendIfNotNull(lBuilder, pActualValue.downloadExecuteResult);
        appendIfNotNull(lBuilder, pActualValue.downloadWarmUpOperatingMode);
        appendIfNotNull(lBuilder, pActualValue.downloadWarmUpThresholdTraffic);
        appendIfNotNull(lBuilder, pActualValue.downloadWarmUpThresholdTime);
        appendIfNotNull(lBuilder, pActualValue.downloadSessionCount);
        appendIfNotNull(lBuilder, pActualValue.downloadThresholdTraffic);
        appendIfNotNull(lBuilder, pActualValue.downloadThresholdTime);
        appendIfNotNull(lBuilder, pActualValue.downloadMeasureTraffic);
        appendIfNotNull(lBuilder, pActualValue.downloadMeasureTime);
        appendIfNotNull(lBuilder, pActualValue.downloadDataNum);
        appendIfNotNull(lBuilder, pActualValue.downloadMax);
        appendIfNotNull(lBuilder, pActualValue.downloadMin);
        appendIfNotNull(lBuilder, pActualValue.downloadAvg);
        appendIfNotNull(lBuilder, pActualValue.downloadMed);
        appendIfNotNull(lBuilder, pActualValue.uploadExecuteResult);
        appendIfNotNull(lBuilder, pActualValue.uploadWarmUpOperatingMode);
        appendIfNotNull(lBuilder, pActualValue.uploadWarmUpThresholdTraffic);
        appendIfNotNull(lBuilder, pActualValue.uploadWarmUpThresholdTime);
        appendIfNotNull(lBuilder, pActualValue.uploadSessionCount);
        appendIfNotNull(lBuilder, pActualValue.uploadThresholdTraffic);
        appendIfNotNull(lBuilder, pActualValue.uploadThresholdTime);
        appendIfNotNull(lBuilder, pActualValue.uploadMeasureTraffic);
        appendIfNotNull(lBuilder, pActualValue.uploadMeasureTime);
        appendIfNotNull(lBuilder, pActualValue.uploadDataNum);
        appendIfNotNull(lBuilder, pActualValue.uploadMax);
        appendIfNotNull(lBuilder, pActualValue.uploadMin);
        appendIfNotNull(lBuilder, pActualValue.uploadAvg);
        appendIfNotNull(lBuilder, pActualValue.uploadMed);
        appendIfNotNull(lBuilder, pActualValue.locationProvider);
        appendIfNotNull(lBuilder, pActualValue.locationLat);
        appendIfNotNull(lBuilder, pActualValue.locationLon);
        appendIfNotNull(lBuilder, pActualValue.locationAltitude);
        appendIfNotNull(lBuilder, pActualValue.locationAccuracy);
        appendIfNotNull(lBuilder, pActualValue.locationSpeed);
        appendIfNotNull(lBuilder, pActualValue.locationBearing);
        appendIfNotNull(lBuilder, pActualValue.startNetworkType);
        appendIfNotNull(lBuilder, pActualValue.startNetworkDetail);
        appendIfNotNull(lBuilder, pActualValue.endNetworkType);
        appendIfNotNull(lBuilder, pActualValue.endNetworkDetail);
        appendIfNotNull(lBuilder, pActualValue.ratOccupancy);
        appendIfNotNull(lBuilder, pActualValue.startSsid);
        appendIfNotNull(lBuilder, pActualValue.endSsid);
        appendIfNotNull(lBuilder, pActualValue.startLac);
        appendIfNotNull(lBuilder, pActualValue.startCid);
        appendIfNotNull(lBuilder, pActualValue.startPsc);
        appendIfNotNull(lBuilder, pActualValue.startCdmaNetworkId);
        appendIfNotNull(lBuilder, pActualValue.startCdmaSystemId);
        appendIfNotNull(lBuilder, pActualValue.startTac);
        appendIfNotNull(lBuilder, pActualValue.startEarfcnUarfcn);
        appendIfNotNull(lBuilder, pActualValue.endLac);
        appendIfNotNull(lBuilder, pActualValue.endCid);
        appendIfNotNull(lBuilder, pActualValue.endPsc);
        appendIfNotNull(lBuilder, pActualValue.endCdmaNetworkId);
        appendIfNotNull(lBuilder, pActualValue.endCdmaSystemId);
        appendIfNotNull(lBuilder, pActualValue.endTac);
        appendIfNotNull(lBuilder, pActualValue.endEarfcnUarfcn);
        appendIfNotNull(lBuilder, pActualValue.startRsrp);
        appendIfNotNull(lBuilder, pActualValue.startRsrq);
        appendIfNotNull(lBuilder, pActualValue.startRssi);
        appendIfNotNull(lBuilder, pActualValue.startRssnr);
        appendIfNotNull(lBuilder, pActualValue.startCqi);
        appendIfNotNull(lBuilder, pActualValue.startTadv);
        appendIfNotNull(lBuilder, pActualValue.endRsrp);
        appendIfNotNull(lBuilder, pActualValue.endRsrq);
        appendIfNotNull(lBuilder, pActualValue.endRssi);
        appendIfNotNull(lBuilder, pActualValue.endRssnr);
        appendIfNotNull(lBuilder, pActualValue.endCqi);
        appendIfNotNull(lBuilder, pActualValue.endTadv);
        appendIfNotNull(lBuilder, pActualValue.apkVersion);
        appendIfNotNull(lBuilder, pActualValue.osVersion);
        appendIfNotNull(lBuilder, pActualValue.model);
        appendIfNotNull(lBuilder, pActualValue.imei);
        // shareFlg is the last column written. Any append added after this line still runs before
        // the comma removal below, so that removal would then act on text that includes the new
        // value.
        appendIfNotNull(lBuilder, pActualValue.shareFlg);

        // Removes the last comma found anywhere in the buffer, not necessarily the final
        // character. It is the trailing one only when nothing after it holds a comma; for example,
        // "a,b," becomes "a,b". If the buffer holds no comma, lastIndexOf returns -1 and
        // deleteCharAt(-1) throws StringIndexOutOfBoundsException.
        lBuilder.deleteCharAt(lBuilder.lastIndexOf(","));
        // The returned line ends at the last value and carries no line terminator from this
        // method.
        return lBuilder.toString();
    }
}
