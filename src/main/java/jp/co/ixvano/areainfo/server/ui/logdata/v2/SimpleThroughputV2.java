/*
 * Holds one simple measurement sample as four nullable public fields that callers set directly.
 * clear nulls all four so the instance can be reused.
 */
package jp.co.ixvano.areainfo.server.ui.logdata.v2;

/**
 * 測定詳細。
 */
public class SimpleThroughputV2 {
    public String throughputId;
    public Long rowId;
    public Long throughputBps;
    public Integer networkType;

    /**
     * 全プロパティを初期化.
     */
    public void clear() {
        throughputId = null;
        rowId = null;
        throughputBps = null;
        networkType = null;
    }
}
