package jp.co.ixvano.areainfo.server.module.response.v1.getsetting;

import lombok.Getter;

/**
 * 設定取得APIのUDP RTT測定設定クラス.
 */
@Getter
public class GetSettingTelveVoResponse {
    /** UDP RTT測定の稼働/停止判定 */
    private Boolean telveVoMeasureIsRun;
    /** パケット送信回数 */
    private Integer packetSendCount;
    /** パケット送信データサイズ */
    private Long packetSendDataSize;
    /** パケット待ち時間 */
    private Long packetWaitTime;
    /** 測位精度 */
    private Float packetAccuracy;
    /** 高精度検出時間 */
    private Integer packetHighAccuracyDetectTime;
    /** 測定間隔 */
    private Long packetMeasureInterval;
}
