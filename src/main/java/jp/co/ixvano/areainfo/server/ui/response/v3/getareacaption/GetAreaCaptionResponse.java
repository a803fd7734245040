/*
 * Response of the v3 map caption API: caption strings, a precaution label and link for the legend,
 * a throughput legend list, a 256QAM legend list with its icon string, and a display switch. Both
 * legend lists use the v2 GetAreaCaptionLegendResponse as their element type. The array and lists
 * are held by reference.
 */
package jp.co.ixvano.areainfo.server.ui.response.v3.getareacaption;

import java.util.List;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;
import jp.co.ixvano.areainfo.server.ui.response.v2.getareacaption.GetAreaCaptionLegendResponse;

/**
 * 地図表示文言の取得APIのレスポンスで返す文言と画像のレスポンスクラスです
 * デフォルト値は持ちません。
 * 
 */
public class GetAreaCaptionResponse extends BaseResponse {
	/**
	 * 表示文言リスト
	 */
	private String[] captionList;

	/**
	 * 凡例表示文言
	 */
	private String legendPrecautionName;
	/**
	 * 凡例表示リンク先URL
	 */
	private String legendPrecautionUrl;
	
	/**
	 * スループット凡例リスト
	 */
	private List<GetAreaCaptionLegendResponse> legendList;

	/**
	 * 256QAM凡例リスト
	 */
	private List<GetAreaCaptionLegendResponse> legend256QAMList;

	/**
	 * 256QAMアイコン文字列
	 */
	private String legend256QAMIconString;
	/**
	 * 地図表示凡例非表示/表示設定
	 */
	private Integer areaIsView;
	
	// コンストラクタ
	public GetAreaCaptionResponse() {
		super();
	}
	public GetAreaCaptionResponse(int resultCode, String resultMessage) {
		super(resultCode, resultMessage);
	}

	// get
	public Integer getAreaIsView() {
		return areaIsView;
	}
	/**
	 * Returns the stored array itself, not a copy, so writes into it change this response.
	 */
	public String[] getCaptionList() {
		return captionList;
	}
	public List<GetAreaCaptionLegendResponse> getLegend256QAMList() {
		return legend256QAMList;
	}
	public List<GetAreaCaptionLegendResponse> getLegendList() {
		return legendList;
	}
	public String getLegend256QAMIconString() {
		return legend256QAMIconString;
	}
	public String getLegendPrecautionName() {
		return legendPrecautionName;
	}
	public String getLegendPrecautionUrl() {
		return legendPrecautionUrl;
	}

	// set
	public void setAreaIsView(Integer areaIsView) {
		this.areaIsView = areaIsView;
	}
	public void setCaptionList(String[] captionList) {
		this.captionList = captionList;
	}
	/**
	 * The parameter's lowercase qam keeps it distinct from the field, since Java names are
	 * case-sensitive, which is why the assignment works without this.
	 */
	public void setLegend256QAMList(
			List<GetAreaCaptionLegendResponse> legend256qamList) {
		legend256QAMList = legend256qamList;
	}
	public void setLegendList(List<GetAreaCaptionLegendResponse> legendList) {
		this.legendList = legendList;
	}
	public void setLegend256QAMIconString(String string) {
		this.legend256QAMIconString = string;
	}
	public void setLegendPrecautionName(String legendPrecautionName) {
		this.legendPrecautionName = legendPrecautionName;
	}
	public void setLegendPrecautionUrl(String legendPrecautionUrl) {
		this.legendPrecautionUrl = legendPrecautionUrl;
	}

}
