/*
 * One notice entry as six strings (date-time, title, subtitle, body, note, URL), each exposed only
 * through a getter; the class has no constructor or setters of its own.
 */
package jp.co.ixvano.areainfo.server.ui.response.v2.getnotices;

/**
 * お知らせ情報.
 */
public class DialogInfo {
	/** 日時 */
	private String dateTime;
	/** タイトル */
	private String title;
	/** サブタイトル */
	private String subtitle;
	/** 本文 */
	private String body;
	/** 補足 */
	private String note;
	/** URL */
	private String url;

	public String getDateTime() {
		return dateTime;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getBody() {
		return body;
	}

	public String getNote() {
		return note;
	}

	public String getUrl() {
		return url;
	}
}
