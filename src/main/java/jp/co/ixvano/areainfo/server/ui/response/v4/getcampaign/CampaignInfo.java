/*
 * Holds one campaign entry for the v4 campaign response: the same nine fields as the v3
 * CampaignInfo plus viewContentFlag, each with a plain getter and setter and no validation.
 */
package jp.co.ixvano.areainfo.server.ui.response.v4.getcampaign;

/**
 * Shares its simple name with the v3 class, so code handling both versions must import or qualify
 * the right package; with no declared constructor, every field starts null.
 */
public class CampaignInfo {
	/** 本文 */
	private String body;
	/** キャンペーン種別ID */
	private Long campaignType;
	/** 日時 */
	private String dateTime;
	/** 補足 */
	private String note;
	/** サブタイトル */
	private String subtitle;
	/** 対象ランク */
	private Long targetRank;
	/** タイトル */
	private String title;
	/** URL */
	private String url;
	/** URLパラメータ付与フラグ */
	private Long urlParameterAdding;
	/** コンテンツ表示フラグ */
	private Integer viewContentFlag;

	public String getBody() {
		return body;
	}

	public Long getCampaignType() {
		return campaignType;
	}

	public String getDateTime() {
		return dateTime;
	}

	public String getNote() {
		return note;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public Long getTargetRank() {
		return targetRank;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public Long getUrlParameterAdding() {
		return urlParameterAdding;
	}

	/**
	 * viewContentFlag is an Integer while the other numeric fields here are Long, so it needs its
	 * own comparison; Integer.valueOf(1).equals(Long.valueOf(1)) is false.
	 */
	public Integer getViewContentFlag() {
		return viewContentFlag;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setCampaignType(Long campaignType) {
		this.campaignType = campaignType;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setTargetRank(Long targetRank) {
		this.targetRank = targetRank;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUrlParameterAdding(Long urlParameterAdding) {
		this.urlParameterAdding = urlParameterAdding;
	}

	public void setViewContentFlag(Integer viewContentFlag) {
		this.viewContentFlag = viewContentFlag;
	}

}
