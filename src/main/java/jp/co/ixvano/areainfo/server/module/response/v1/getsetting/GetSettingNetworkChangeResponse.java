package jp.co.ixvano.areainfo.server.module.response.v1.getsetting;

/**
 * 設定取得APIのNetworkChange設定クラス (項目を参照する箇所なし).
 */
public class GetSettingNetworkChangeResponse {
}
