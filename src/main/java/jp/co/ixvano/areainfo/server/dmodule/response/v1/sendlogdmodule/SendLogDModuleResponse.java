/*
 * Response for the D-module sendLog operation; it adds no fields of its own and only forwards
 * either no arguments or an error code and message to BaseResponse.
 */
package jp.co.ixvano.areainfo.server.dmodule.response.v1.sendlogdmodule;

import jp.co.ixvano.areainfo.server.dmodule.response.base.BaseResponse;

/**
 * sendLog（Dモジュールログ送信処理）のレスポンスクラス
 */
public class SendLogDModuleResponse extends BaseResponse {

    /**
     * コンストラクタ
     */
    public SendLogDModuleResponse() {
        super();
    }

    /**
     * コンストラクタ
     * @param code エラーコード
     * @param message エラーメッセージ
     */
    public SendLogDModuleResponse(int code, String message) {
        super(code, message);
    }
}
