package jp.co.ixvano.areainfo.server.module.response.v3.getsetting;

/**
 * 設定取得APIのTrafficDevice設定クラス (項目を参照する箇所なし).
 */
public class GetSettingTrafficDeviceResponse {
}
