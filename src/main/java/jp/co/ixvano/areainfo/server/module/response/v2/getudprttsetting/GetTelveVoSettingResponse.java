package jp.co.ixvano.areainfo.server.module.response.v2.getudprttsetting;

import jp.co.ixvano.areainfo.server.module.response.base.BaseResponse;

/**
 * UDP RTT設定情報取得APIのレスポンスクラス.
 *
 */
public class GetTelveVoSettingResponse extends BaseResponse {

    /** アクセスポイント名. */
    private String apnName;

    /** ポート番号. */
    private Integer serverPort;

    /** udpサーバURL. */
    private String serverUrl;

    /**
     * コンストラクタ.
     */
    public GetTelveVoSettingResponse() {
    }

    /**
     * コンストラクタ.<br>
     * [ステータスコード]、[エラーメッセージ] を設定.
     *
     * @param code    ステータスコード
     * @param message エラーメッセージ
     */
    public GetTelveVoSettingResponse(int code, String message) {
        // Sets only the status code and message; apnName, serverPort and serverUrl stay null.
        super(code, message);
    }

    /**
     * アクセスポイント名取得.
     *
     * @return アクセスポイント名
     */
    public String getApnName() {
        // Has the same fields as the v2 TelveVoSetting class, which is separate, so a change to one
        // is not carried to the other.
        return apnName;
    }

    /**
     * ポート番号取得.
     *
     * @return ポート番号
     */
    public Integer getServerPort() {
        // An Integer, so null when unset. No range check is made on the port here.
        return serverPort;
    }

    /**
     * サーバURL取得.
     *
     * @return サーバURL
     */
    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * アクセスポイント名設定.
     *
     * @param apnName アクセスポイント名
     */
    public void setApnName(String apnName) {
        this.apnName = apnName;
    }

    /**
     * ポート番号設定.
     *
     * @param serverPort ポート番号
     */
    public void setServerPort(Integer serverPort) {
        this.serverPort = serverPort;
    }

    /**
     * サーバURL設定.
     *
     * @param serverUrl サーバURL
     */
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
