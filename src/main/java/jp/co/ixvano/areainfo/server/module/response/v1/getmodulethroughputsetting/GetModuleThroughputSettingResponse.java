/*
 * Carries the module's throughput measurement settings: an on/off flag, then a threshold time, a
 * traffic amount and a list of UrlInfo targets for each of download and upload, with Lombok
 * generating the accessors.
 */
package jp.co.ixvano.areainfo.server.module.response.v1.getmodulethroughputsetting;

import java.util.List;

import jp.co.ixvano.areainfo.server.module.response.base.BaseResponse;
import lombok.Getter;
import lombok.Setter;

/**
 * getModuleThroughputSetting（Dモジュール スループット測定設定情報取得処理）のレスポンスクラス
 */
@Setter
@Getter
public class GetModuleThroughputSettingResponse extends BaseResponse {
	
	/**
	 * 下りスループット設定(閾値)
	 */
	private Long dlThresholdTime;
	/**
	 * 下りスループット設定(トラヒック量)
	 */
	private Long dlTraffic;
	/**
	 * 下りスループット設定(URL)
	 */
	private List<UrlInfo> dlUrlInfo;
	/**
	 * スループット測定処理ON/OFFパラメータ
	 */
	private Boolean moduleThroughputIsRun;
	/**
	 * 上りスループット設定(閾値)
	 */
	private Long ulThresholdTime;
	/**
	 * 上りスループット設定(トラヒック量)
	 */
	private Long ulTraffic;
	/**
	 * 上りスループット設定(URL)
	 */
	private List<UrlInfo> ulUrlInfo;
	
	/**
	 * コンストラクタ
	 */
	public GetModuleThroughputSettingResponse() {
		// Normal-response constructor; every field has no initializer and starts null until set.
		super();
	}

	/**
	 * コンストラクタ
	 * @param code エラーコード
	 * @param message エラーメッセージ
	 */
	public GetModuleThroughputSettingResponse(int code, String message) {
		super(code, message);
	}
}
