package jp.co.ixvano.areainfo.server.module.response.v2.getsetting;

import lombok.Getter;

/**
 * 設定取得APIのモジュールスループット測定設定クラス.
 */
@Getter
public class GetSettingModuleThroughputResponse {
    /** モジュールスループット測定の稼働/停止判定 */
    private Boolean moduleThroughputIsRun;
    /** DL測定回数の閾値 */
    private Integer dlThresholdMeasurementCount;
    /** UL測定回数の閾値 */
    private Integer ulThresholdMeasurementCount;
    /** サーバ時刻 */
    private Long serverTime;
}
