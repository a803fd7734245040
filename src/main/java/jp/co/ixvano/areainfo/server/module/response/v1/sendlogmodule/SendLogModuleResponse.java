package jp.co.ixvano.areainfo.server.module.response.v1.sendlogmodule;

import jp.co.ixvano.areainfo.server.module.response.base.BaseResponse;

/**
 * 測定ログのサーバへの送信API用レスポンスモデルクラス.
 *
 */
public class SendLogModuleResponse extends BaseResponse {
    /** ログ送信間隔 [sec] */
    private Long sendLogTime;

    /**
     * コンストラクタ.
     */
    public SendLogModuleResponse() {
    }

    /**
     * コンストラクタ.<br>
     * [ステータスコード]、[エラーメッセージ] を設定.
     *
     * @param code
     *            ステータスコード
     * @param message
     *            エラーメッセージ
     */
    public SendLogModuleResponse(int code, String message) {
        // Sets only the status code and message; sendLogTime stays null.
        super(code, message);
    }

    /**
     * ログ送信間隔取得.
     *
     * @return ログ送信間隔
     */
    public Long getSendLogTime() {
        // Interval in seconds, per the field comment. It is null until set, so callers must check
        // it before unboxing.
        return sendLogTime;
    }

    /**
     * ログ送信間隔設定.
     *
     * @param sendLogTime
     *            ログ送信間隔
     */
    public void setSendLogTime(Long sendLogTime) {
        this.sendLogTime = sendLogTime;
    }
}
