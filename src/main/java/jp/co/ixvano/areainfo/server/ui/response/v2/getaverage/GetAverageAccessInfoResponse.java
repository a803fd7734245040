/*
 * Describes one source of average-speed data that a client can access: a data type, a URL and a
 * zoom range. Each value is a nullable field set after construction. It serves as an element of
 * GetAverageResponse's accessInfo list and extends BaseResponse, so each element also carries that
 * base class's members.
 */
package jp.co.ixvano.areainfo.server.ui.response.v2.getaverage;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;

/**
 * 平均速度取得APIのレスポンスで返すアクセス情報のクラスです。
 */
public class GetAverageAccessInfoResponse extends BaseResponse {
	/**
	 * 取得データタイプ
	 */
	private Integer dataType;
	
	/**
	 * アクセス先URL
	 */
	private String url;
	
	/**
	 * ズームイン最大値
	 */
	private Integer zoomInMax;
	
	/**
	 * ズームアウト最大値
	 */
	private Integer zoomOutMax;

	//コンストラクタ
	public GetAverageAccessInfoResponse() {
		super();}
	/**
	 * Passes the result code and message straight to BaseResponse; the four fields stay null until
	 * set.
	 */
	public GetAverageAccessInfoResponse(int resultCode, String resultMessage) {
		super(resultCode, resultMessage);}

	//get
	public Integer getDataType() {
		return dataType;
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
	public void setDataType(Integer dataType) {
		this.dataType = dataType;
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
