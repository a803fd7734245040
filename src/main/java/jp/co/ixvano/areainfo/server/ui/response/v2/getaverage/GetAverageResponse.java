/*
 * Top-level response of the average-speed API: a data timestamp, a list of access entries and a
 * list of per-carrier data-source entries, with both lists held by reference. The constants give
 * the codes that GetAverageUsingDataResponse documents for its dataType and carrierType fields.
 */
package jp.co.ixvano.areainfo.server.ui.response.v2.getaverage;

import java.util.List;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;

/**
 * 平均速度取得APIのレスポンスです。
 */

public class GetAverageResponse extends BaseResponse {

	/**
	 * データ保持日時
	 */
	private String dateTime;

	/**
	 * アクセス情報
	 */
	private List<GetAverageAccessInfoResponse> accessInfo;

	/**
	 * 平均速度データ使用の有無
	 */
	private List<GetAverageUsingDataResponse> usingData;


	// コンストラクタ
	public GetAverageResponse() {
		super();
	}
	public GetAverageResponse(int resultCode, String resultMessage) {
		super(resultCode, resultMessage);
	}

	// get
	public List<GetAverageAccessInfoResponse> getAccessInfo() {
		return accessInfo;
	}
	public String getDateTime() {
		return dateTime;
	}
	public List<GetAverageUsingDataResponse> getUsingData() {
		return usingData;
	}

	// set
	public void setAccessInfo(List<GetAverageAccessInfoResponse> accessInfo) {
		this.accessInfo = accessInfo;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public void setUsingData(List<GetAverageUsingDataResponse> usingData) {
		this.usingData = usingData;
	}


	/**
	 * These are int codes while the fields are Integer, so setting one autoboxes it; nothing here
	 * checks that a field holds one of these codes.
	 */
	public static final int USING_DATA_SELF = 1;				// 平均速度データ自己保持
	public static final int USING_DATA_IMPORTED_FILE = 2;		// 平均速度データ外部CSVデータ

	/** キャリア種別(1:docomo)*/
	public static final int CARRIER_DOCOMO = 1;
	/** キャリア種別(2:au)*/
	public static final int CARRIER_AU = 2;
	/** キャリア種別(3:SoftBank)*/
	public static final int CARRIER_SOFTBANK = 3;

}
