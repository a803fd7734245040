/*
 * Response of the campaign and notice API, pairing a notice dialog and a campaign entry, each with
 * its own showable flag, plus a URL and a data timestamp. DialogInfo is resolved from this package
 * without an import, while CampaignInfo comes from the v4 campaign package, so this response
 * shares its campaign type with that API. All values are plain references set after construction.
 */
package jp.co.ixvano.areainfo.server.ui.response.v2.getnotices;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;
import jp.co.ixvano.areainfo.server.ui.response.v4.getcampaign.CampaignInfo;

// キャンペーン/お知らせ情報取得APIのレスポンスです。

public class GetNoticesResponse extends BaseResponse {

	/**
	 * データ保持日時*/
	private String dateTime;

	/**
	 * アクセス先URL */
	private String url;

	/**
	 * お知らせ情報 */
	private DialogInfo dialogInfo;

	/**
	 * お知らせ情報の表示可否*/
	private Long dialogShowable;

	/**
	 * キャンペーン情報 */
	private CampaignInfo campaignInfo;

	/**
	 * キャンペーン情報の表示可否 */
	private Long campaignShowable;

	public GetNoticesResponse() {
		super();
	}

	public GetNoticesResponse(int resultCode, String resultMessage) {
		super(resultCode, resultMessage);
	}

	//get
	public CampaignInfo getCampaignInfo() {
		return campaignInfo;
	}

	public Long getCampaignShowable() {
		return campaignShowable;
	}

	public String getDateTime() {
		return dateTime;
	}

	public DialogInfo getDialogInfo() {
		return dialogInfo;
	}

	public Long getDialogShowable() {
		return dialogShowable;
	}

	public String getUrl() {
		return url;
	}


	//set
	public void setCampaignInfo(CampaignInfo campaignInfo) {
		this.campaignInfo = campaignInfo;
	}

	/**
	 * Both showable flags are Long rather than Boolean, and the setters store any value, including
	 * null, without checking.
	 */
	public void setCampaignShowable(Long campaignShowable) {
		this.campaignShowable = campaignShowable;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setDialogInfo(DialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
	}

	public void setDialogShowable(Long dialogShowable) {
		this.dialogShowable = dialogShowable;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
