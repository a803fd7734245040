package jp.co.ixvano.areainfo.server.module.response.base;

/**
 * NGレスポンスクラス
 */
public class NgResponse extends BaseResponse {

	/**
	 * コンストラクタ
	 */
	public NgResponse() {
		super();
	}

	/**
	 * コンストラクタ
	 * @param code エラーコード
	 * @param message エラーメッセージ
	 */
	public NgResponse(int code, String message) {
		// Error form, with code and message passed unchanged to BaseResponse.
		super(code, message);
	}
}
