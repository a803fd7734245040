/*
 * Holds one throughput log record in six public, nullable fields, which
 * DModuleThroughputCsvEncoder writes as columns in declaration order; clear() nulls all six so the
 * instance can be refilled.
 */
package jp.co.ixvano.areainfo.server.dmodule.logdata.v1;

/**
 * スループット情報ログデータ<br/>
 */
public class DModuleThroughput {
    /** ServiceID */
    public String serviceId;
    /** DB ID */
    public Long rowId;
    /** 測定時間内のトラヒック量（Byte） */
    public Long trafficByte;
    /** 動画のプリバッファ時間、測定時間を示す */
    public Long timeMilli;
    /** 最新のスループット(bps) */
    public Long throughputBps;
    /** 利用中のネットワーク種別（BN_NW_TYPE） */
    public Integer networkType;

    public void clear() {
        serviceId = null;
        rowId = null;
        trafficByte = null;
        timeMilli = null;
        throughputBps = null;
        networkType = null;
    }
}
