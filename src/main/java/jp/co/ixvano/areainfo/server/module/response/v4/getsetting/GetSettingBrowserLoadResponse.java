package jp.co.ixvano.areainfo.server.module.response.v4.getsetting;

import lombok.Getter;

/**
 * 設定取得APIのブラウザ表示速度測定設定クラス.
 */
@Getter
public class GetSettingBrowserLoadResponse {
    /** ブラウザ表示速度測定の稼働/停止判定 */
    private Boolean browserLoadIsRun;
    /** 測定回数の閾値 */
    private Integer thresholdMeasurementCount;
}
