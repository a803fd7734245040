/*
 * Carries a list of campaign entries, a current campaign type and a showable value on top of the
 * status held by BaseResponse, with plain pass-through accessors; the unqualified CampaignInfo
 * here is the v3 class from this same package.
 */
package jp.co.ixvano.areainfo.server.ui.response.v3.getcampaign;

import java.util.List;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;

/**
 * キャンペーン情報取得APIレスポンス
 */
public class GetCampaignResponse extends BaseResponse {

	/** キャンペーン情報 */
	private List<CampaignInfo> campaignInfoList;
	/** 現在のキャンペーン種別ID */
	private Long currentCampaignType;
	/** 表示可否 */
	private Long showable;

	public GetCampaignResponse() {

	}

	/**
	 * Passes statusCode and statusMessage to BaseResponse and leaves the list and both Long fields
	 * null.
	 */
	public GetCampaignResponse(int statusCode,String statusMessage) {
		super(statusCode,statusMessage);
	}

	public List<CampaignInfo> getCampaignInfoList() {
		return campaignInfoList;
	}

	public Long getCurrentCampaignType() {
		return currentCampaignType;
	}

	public Long getShowable() {
		return showable;
	}

	public void setCampaignInfoList(List<CampaignInfo> campaignInfoList) {
		this.campaignInfoList = campaignInfoList;
	}

	public void setCurrentCampaignType(Long currentCampaignType) {
		this.currentCampaignType = currentCampaignType;
	}

	public void setShowable(Long showable) {
		this.showable = showable;
	}
}
