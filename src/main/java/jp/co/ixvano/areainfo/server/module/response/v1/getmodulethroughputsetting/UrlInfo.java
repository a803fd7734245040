package jp.co.ixvano.areainfo.server.module.response.v1.getmodulethroughputsetting;

import jp.co.ixvano.areainfo.server.module.response.base.BaseResponse;
import lombok.Getter;
import lombok.Setter;

/**
 * バルクデータアップロード用URLクラス
 */
@Setter
@Getter
public class UrlInfo extends BaseResponse {
	
	/**
	 * 認証タイプ
	 */
	private String acl;
	/**
	 * 認証ID
	 */
	private String awsAccessKeyId;
	/**
	 * ファイル名
	 */
	private String keyName;
	/**
	 * 認証情報ポリシー
	 */
	private String policy;
	/**
	 * 認証署名
	 */
	private String signature;
	/**
	 * URL
	 */
	private String url;
	
	
	/**
	 * コンストラクタ
	 */
	public UrlInfo() {
		super();
	}
	
	/**
	 * コンストラクタ
	 * @param code エラーコード
	 * @param message エラーメッセージ
	 */
	public UrlInfo(int code, String message) {
		// Error form: code and message only. The authentication fields and URL are never set by
		// either constructor and stay null.
		super(code, message);
	}
}
