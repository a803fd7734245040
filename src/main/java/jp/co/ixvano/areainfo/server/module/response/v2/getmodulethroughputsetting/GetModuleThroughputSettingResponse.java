/*
 * Response body for the module throughput setting query, holding a ModuleThroughputSetting and a
 * TelveVoSetting from this package alongside the status code and message passed to BaseResponse.
 * Each part stays null until its setter is called, and the setters keep the given references
 * rather than copies.
 */
package jp.co.ixvano.areainfo.server.module.response.v2.getmodulethroughputsetting;

import jp.co.ixvano.areainfo.server.module.response.base.BaseResponse;

/**
 * モジュール計測によるスループット測定設定情報取得APIレスポンスクラス（バージョン2）.
 *
 */
public class GetModuleThroughputSettingResponse extends BaseResponse {

    /** モジュールスループット測定設定. */
    private ModuleThroughputSetting moduleThroughputSetting;
    /** UDP RTT測定設定. */
    private TelveVoSetting telveVoSetting;

    /**
     * コンストラクタ.
     */
    public GetModuleThroughputSettingResponse() {
    }

    /**
     * コンストラクタ.<br>
     * [ステータスコード]、[エラーメッセージ] を設定.
     *
     * @param code    ステータスコード
     * @param message エラーメッセージ
     */
    public GetModuleThroughputSettingResponse(int code, String message) {
        // Only forwards to BaseResponse, so both nested settings stay null unless setters are
        // called afterwards.
        super(code, message);
    }

    public ModuleThroughputSetting getModuleThroughputSetting() {
        return moduleThroughputSetting;
    }

    public TelveVoSetting getTelveVoSetting() {
        return telveVoSetting;
    }

    public void setModuleThroughputSetting(ModuleThroughputSetting moduleThroughputSetting) {
        this.moduleThroughputSetting = moduleThroughputSetting;
    }

    public void setTelveVoSetting(TelveVoSetting telveVoSetting) {
        this.telveVoSetting = telveVoSetting;
    }

}
