package jp.co.ixvano.areainfo.server.module.response.v2.getmodulethroughputsetting;

import jp.co.ixvano.areainfo.server.module.response.base.BaseResponse;

/**
 * udpRtt設定クラス.
 *
 */
public class TelveVoSetting extends BaseResponse {

    /** アクセスポイント名. */
    private String apnName;

    /** ポート番号. */
    private Integer serverPort;

    /** udpサーバURL. */
    private String serverUrl;

    /**
     * コンストラクタ.
     */
    public TelveVoSetting() {
    }

    /**
     * コンストラクタ.<br>
     * [ステータスコード]、[エラーメッセージ] を設定.
     *
     * @param code    ステータスコード
     * @param message エラーメッセージ
     */
    public TelveVoSetting(int code, String message) {
        // Sets only the status code and message; apnName, serverPort and serverUrl stay null.
        super(code, message);
    }

    /**
     * Has the same three fields as GetTelveVoSettingResponse but is a separate class, so a change
     * to one is not carried to the other.
     */
    public String getApnName() {
        return apnName;
    }

    /**
     * An Integer, so null when unset. No range check is made on the port.
     */
    public Integer getServerPort() {
        return serverPort;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setApnName(String apnName) {
        this.apnName = apnName;
    }

    public void setServerPort(Integer serverPort) {
        this.serverPort = serverPort;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
