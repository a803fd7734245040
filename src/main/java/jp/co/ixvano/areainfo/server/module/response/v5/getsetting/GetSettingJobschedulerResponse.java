package jp.co.ixvano.areainfo.server.module.response.v5.getsetting;

import lombok.Getter;

/**
 * 設定取得APIのジョブスケジューラ設定クラス.
 */
@Getter
public class GetSettingJobschedulerResponse {
    /** 位置情報の連続測定時間 */
    private Long locationContinuousMeasureTime;
    /** 位置情報ジョブの起動間隔 */
    private Long locationBootInterval;
}
