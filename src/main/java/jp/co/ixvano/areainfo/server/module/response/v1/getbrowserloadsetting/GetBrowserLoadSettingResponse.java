package jp.co.ixvano.areainfo.server.module.response.v1.getbrowserloadsetting;

import jp.co.ixvano.areainfo.server.module.response.base.BaseResponse;
import lombok.Getter;

/**
 * ブラウザ表示速度測定設定取得API用レスポンスモデルクラス.
 */
@Getter
public class GetBrowserLoadSettingResponse extends BaseResponse {
    /** ブラウザ表示速度測定設定 */
    private BrowserLoadSettingResponse browserLoadSetting;
    /** UDP RTT測定設定 */
    private TelveVoSetting telveVoSetting;
}
