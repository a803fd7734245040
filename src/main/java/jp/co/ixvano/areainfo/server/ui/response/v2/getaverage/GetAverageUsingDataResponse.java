/*
 * Per-carrier entry stating which source supplied the average-speed data, self-held or imported
 * CSV, using the codes declared as constants in GetAverageResponse.
 */
package jp.co.ixvano.areainfo.server.ui.response.v2.getaverage;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;

/**
 * 平均速度取得APIのレスポンスで返す平均速度データ使用の有無のクラスです。
 */
public class GetAverageUsingDataResponse extends BaseResponse {
	/**
	 * キャリア種別(1:docomo 2:au 3:SoftBank)
	 */
	private Integer carrierType;

	/**
	 * 取得データタイプ(1:自己保持データ 2:外部CSVデータ)
	 */
	private Integer dataType;

	// コンストラクタ
	public GetAverageUsingDataResponse() {
		super();
	}
	public GetAverageUsingDataResponse(int resultCode, String resultMessage) {
		super(resultCode, resultMessage);
	}

	//get
	public Integer getCarrierType() {
		return carrierType;
	}
	public Integer getDataType() {
		return dataType;
	}

	//set
	public void setCarrierType(Integer carrierType) {
		this.carrierType = carrierType;
	}
	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}

}
