/*
 * Holds area caption data for a response on top of BaseResponse: a view flag, an array of caption
 * strings, three legend lists of the v2 GetAreaCaptionLegendResponse type, a 256QAM icon string,
 * and a precaution link name and URL. Getters return the stored array and lists themselves, not
 * copies.
 */
package jp.co.ixvano.areainfo.server.ui.response.v4.getareacaption;

import java.util.List;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;
import jp.co.ixvano.areainfo.server.ui.response.v2.getareacaption.GetAreaCaptionLegendResponse;

public class GetAreaCaptionResponse  extends BaseResponse{
	/** エリア表示有無 */
	private Integer areaIsView;
	/** 表示キャプション */
	private String[] captionList;
	/** LEGEND用文言256QAM */
	private String legend256QAMIconString;
	/** LEGEND用文言 256QAMアイコンリスト */
	private List<GetAreaCaptionLegendResponse> legend256QAMList;
	/** LEGEND用文言 5G対応ネットワークアイコンリスト */
	private List<GetAreaCaptionLegendResponse> legendFiveGList;
	/** LEGEND用文言 既存アイコンリスト */
	private List<GetAreaCaptionLegendResponse> legendList;
	/** 注意喚起用リンク名称 */
	private String legendPrecautionName;
	/** 注意喚起用リンクURL */
	private String legendPrecautionUrl;

	public GetAreaCaptionResponse() {

	}

	public GetAreaCaptionResponse(int statusCode,String statusMessage) {
		super(statusCode, statusMessage);
	}


	public Integer getAreaIsView() {
		return areaIsView;
	}

	/**
	 * Returns the stored array itself, so writing through the result, as in getCaptionList()[0] =
	 * "x", changes this response's captions too.
	 */
	public String[] getCaptionList() {
		return captionList;
	}

	public String getLegend256QAMIconString() {
		return legend256QAMIconString;
	}

	/**
	 * The three legend lists share one element type but are separate fields, so each must be set
	 * on its own; any left unset stays null rather than empty.
	 */
	public List<GetAreaCaptionLegendResponse> getLegend256QAMList() {
		return legend256QAMList;
	}

	public List<GetAreaCaptionLegendResponse>  getLegendFiveGList() {
		return legendFiveGList;
	}

	public List<GetAreaCaptionLegendResponse> getLegendList() {
		return legendList;
	}

	public String getLegendPrecautionName() {
		return legendPrecautionName;
	}

	public String getLegendPrecautionUrl() {
		return legendPrecautionUrl;
	}

	public void setAreaIsView(Integer areaIsView) {
		this.areaIsView = areaIsView;
	}

	/**
	 * Keeps the passed array by reference, so later changes the caller makes to it show up here.
	 */
	public void setCaptionList(String[] captionList) {
		this.captionList = captionList;
	}

	public void setLegend256QAMIconString(String legend256QAMIconString) {
		this.legend256QAMIconString = legend256QAMIconString;
	}

	public void setLegend256QAMList(List<GetAreaCaptionLegendResponse> legend256QAMList) {
		this.legend256QAMList = legend256QAMList;
	}

	public void setLegendFiveGList(List<GetAreaCaptionLegendResponse> legendFiveGList) {
		this.legendFiveGList = legendFiveGList;
	}

	public void setLegendList(List<GetAreaCaptionLegendResponse> legendList) {
		this.legendList = legendList;
	}

	public void setLegendPrecautionName(String legendPrecautionName) {
		this.legendPrecautionName = legendPrecautionName;
	}

	public void setLegendPrecautionUrl(String legendPrecautionUrl) {
		this.legendPrecautionUrl = legendPrecautionUrl;
	}
}
