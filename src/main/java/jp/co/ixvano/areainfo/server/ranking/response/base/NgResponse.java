package jp.co.ixvano.areainfo.server.ranking.response.base;

/**
 * NGレスポンス
 */
public class NgResponse extends BaseResponse {

    /** コンストラクタ */
    public NgResponse() {
        super();
    }

    /**
     * コンストラクタ
     *
     * @param resultCode  結果ステータス
     * @param errorCode  エラーコード
     */
    public NgResponse(int resultCode, String errorCode) {
        // Only the result and error codes are carried; this class adds no fields.
        super(resultCode, errorCode);
    }
}
