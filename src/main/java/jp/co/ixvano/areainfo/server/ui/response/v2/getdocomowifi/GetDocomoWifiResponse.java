/*
 * Response of a Wi-Fi information API: a data timestamp, an access URL and a pair of zoom limits.
 * The fields are independent nullable values set after construction, and nothing relates the two
 * zoom limits to each other.
 */
package jp.co.ixvano.areainfo.server.ui.response.v2.getdocomowifi;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;

// docomo Wi-Fi情報取得APIのレスポンスです。

public class GetDocomoWifiResponse extends BaseResponse {

	/**
	 * データ保持日時*/
	private String dateTime;

	/**
	 * アクセス先URL */
	private String url;

	/**
	 * ズームイン最大値 */
	private Integer zoomInMax;

	/**
	 * ズームアウト最大値 */
	private Integer zoomOutMax;

	public GetDocomoWifiResponse() {
		super();
	}
	public GetDocomoWifiResponse(int resultCode, String resultMessage) {
		super(resultCode, resultMessage);
	}

	//get
	public String getDateTime() {
		return dateTime;
	}
	public String getUrl() {
		return url;
	}
	public Integer getZoomInMax() {
		return zoomInMax;
	}
	public Integer getZoomOutMax() {
		return zoomOutMax;
	}

	//set
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setZoomInMax(Integer zoomInMax) {
		this.zoomInMax = zoomInMax;
	}
	public void setZoomOutMax(Integer zoomOutMax) {
		this.zoomOutMax = zoomOutMax;
	}

}
