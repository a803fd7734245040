package jp.co.ixvano.areainfo.server.module.response.v1.getbrowserloadsetting;

import jp.co.ixvano.areainfo.server.module.response.base.BaseResponse;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * UDP RTT取得クラス
 */
@Setter
@Getter
@NoArgsConstructor
public class TelveVoSetting extends BaseResponse {

	/**
	 * UDPのサーバURL
	 */
	private String serverUrl;
	/**
	 * UDPのサーバポート
	 */
	private Integer serverPort;
	/**
	 * 測定のAPN名
	 */
	private String apnName;
	
	/**
	 * コンストラクタ
	 * @param code エラーコード
	 * @param message エラーメッセージ
	 */
	public TelveVoSetting(int code, String message) {
		// Error form: this constructor sets no server URL, port or APN name, so those stay null
		// and only code and message are filled.
		super(code, message);
	}
}
