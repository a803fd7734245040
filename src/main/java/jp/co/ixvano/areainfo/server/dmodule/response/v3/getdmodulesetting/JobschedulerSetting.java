package jp.co.ixvano.areainfo.server.dmodule.response.v3.getdmodulesetting;

import jp.co.ixvano.areainfo.server.dmodule.response.base.BaseResponse;
import lombok.Getter;
import lombok.Setter;

/**
 * Dモジュール常駐処理設定
 */
@Setter
@Getter
public class JobschedulerSetting extends BaseResponse {

    /**
     * ストリーミング検知処理実行間隔（msec）
     */
    private Long streamingBootInterval;

    /**
     * 常駐スループット連続測定時間閾値（msec）
     */
    private Long streamingContinuousMeasureTime;
}
