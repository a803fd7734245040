/*
 * Holds one per-sample row of a detailed measurement in seven nullable public fields. It is filled
 * directly, encoded column by column by ManualThroughputV2CsvEncoder, and reset to all-null by
 * clear so it can be reused.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v2;

/**
 * 詳細測定結果。
 */
public class ManualThroughputV2 {
    public String throughputId;
    public Long rowId;
    public Long trafficByte;
    public Long timeMilli;
    public Long throughputBps;
    public Integer sectionType;
    public Integer networkType;

    /**
     * 全プロパティを初期化.
     */
    public void clear() {
        // Sets all seven fields to null. A new field must be added here too, or reuse carries over
        // stale data.
        throughputId = null;
        rowId = null;
        trafficByte = null;
        timeMilli = null;
        throughputBps = null;
        sectionType = null;
        networkType = null;
    }
}
