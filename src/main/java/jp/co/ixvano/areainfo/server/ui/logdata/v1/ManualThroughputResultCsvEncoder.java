/*
 * Turns one ManualThroughputResult into a single CSV line by appending its 57 fields in
 * declaration order through BaseCsv.appendIfNotNull, then removing the trailing comma. Null fields
 * become empty columns, so every line has the same 57 columns whichever fields are set.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v1;

import jp.co.ixvano.areainfo.server.ui.logdata.BaseCsv;

public class ManualThroughputResultCsvEncoder extends BaseCsv{

    /**
     * Encode ManualThroughputResult to Csv string.
     *
     * @param data ManualThroughputResult object.
     * @return Csv string of ManualThroughputResult.
     */
    public static String encode(ManualThroughputResult data) {
        // data must be non-null, since the first field access would throw NullPointerException;
        // 256 is only the starting capacity and the builder grows for longer lines.
        StringBuilder sb = new StringBuilder(256);

        // The order of these calls defines the column layout; reordering, adding or dropping a
        // call shifts every later column for anything reading the output.
        appendIfNotNull(sb, data.throughputId);
        appendIfNotNull(sb, data.startMeasureDate);
        appendIfNotNull(sb, data.endMeasureDate);
        // Strings are appended as they stand with no quoting here; a value containing a comma must
        // already be quoted, as BaseCsv.parseString produces, or it would read as two columns.
        appendIfNotNull(sb, data.operatorName);
        appendIfNotNull(sb, data.accessPointName);
        appendIfNotNull(sb, data.downloadExecuteResult);
        appendIfNotNull(sb, data.downloadThresholdTraffic);
        appendIfNotNull(sb, data.downloadThresholdTime);
        appendIfNotNull(sb, data.downloadMeasureTraffic);
        appendIfNotNull(sb, data.downloadMeasureTime);
        appendIfNotNull(sb, data.downloadDataNum);
        appendIfNotNull(sb, data.downloadMax);
        appendIfNotNull(sb, data.downloadMin);
        appendIfNotNull(sb, data.downloadAvg);
        appendIfNotNull(sb, data.downloadMed);
        appendIfNotNull(sb, data.uploadExecuteResult);
        appendIfNotNull(sb, data.uploadThresholdTraffic);
        appendIfNotNull(sb, data.uploadThresholdTime);
        appendIfNotNull(sb, data.uploadMeasureTraffic);
        appendIfNotNull(sb, data.uploadMeasureTime);
        appendIfNotNull(sb, data.uploadDataNum);
        appendIfNotNull(sb, data.uploadMax);
        appendIfNotNull(sb, data.uploadMin);
        appendIfNotNull(sb, data.uploadAvg);
        appendIfNotNull(sb, data.uploadMed);
        appendIfNotNull(sb, data.locationProvider);
        appendIfNotNull(sb, data.locationLat);
        appendIfNotNull(sb, data.locationLon);
        appendIfNotNull(sb, data.locationAltitude);
        appendIfNotNull(sb, data.locationAccuracy);
        appendIfNotNull(sb, data.locationSpeed);
        appendIfNotNull(sb, data.locationBearing);
        appendIfNotNull(sb, data.startNetworkType);
        appendIfNotNull(sb, data.startNetworkDetail);
        appendIfNotNull(sb, data.endNetworkType);
        appendIfNotNull(sb, data.endNetworkDetail);
        appendIfNotNull(sb, data.startSsid);
        appendIfNotNull(sb, data.endSsid);
        appendIfNotNull(sb, data.startLac);
        appendIfNotNull(sb, data.startCid);
        appendIfNotNull(sb, data.startPsc);
        appendIfNotNull(sb, data.startCdmaNetworkId);
        appendIfNotNull(sb, data.startCdmaSystemId);
        appendIfNotNull(sb, data.endLac);
        appendIfNotNull(sb, data.endCid);
        appendIfNotNull(sb, data.endPsc);
        appendIfNotNull(sb, data.endCdmaNetworkId);
        appendIfNotNull(sb, data.endCdmaSystemId);
        appendIfNotNull(sb, data.startRsrp);
        appendIfNotNull(sb, data.startRsrq);
        appendIfNotNull(sb, data.startRssi);
        appendIfNotNull(sb, data.endRsrp);
        appendIfNotNull(sb, data.endRsrq);
        appendIfNotNull(sb, data.endRssi);
        appendIfNotNull(sb, data.apkVersion);
        appendIfNotNull(sb, data.osVersion);
        appendIfNotNull(sb, data.model);

        // appendIfNotNull always ends with a comma, so the last comma is the one after model and
        // removing it leaves 56 separators. Example: with only throughputId set to T1, the line is
        // T1 followed by 56 commas.
        sb.deleteCharAt(sb.lastIndexOf(COMMA));

        return sb.toString();
    }
}
