/*
 * Bundles throughput measurement settings into one response on top of BaseResponse. These are
 * download threshold time and traffic with a URL, and the matching upload thresholds with a URL
 * plus key name, ACL, policy, signature and access key id strings. It also holds a manual-run
 * flag, a server time, and the st-prefixed host name, license, minimum version and status values.
 * Every accessor passes its field straight through without checks.
 */
package jp.co.ixvano.areainfo.server.ui.response.v3.getthroughputsetting;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;

/**
 * 自動通信速度計測用設定取得APIレスポンス
 */
public class GetThroughputSettingResponse extends BaseResponse {

	/** DL閾値時間 */
	private Long dlThresholdTime;
	/** DL閾値トラフィック */
	private Long dlThresholdTraffic;
	/** ダウンロードURL */
	private String dlUrl;
	/** 手動計測実行フラグ */
	private Boolean manualThroughputIsRun;
	/** サーバ時間 */
	private Long serverTime;
	/** Speedtestホスト名 */
	private String stHostName;
	/** Speedtestライセンス利用可否 */
	private Boolean stLicenseEnabled;
	/** Speedtest最小アプリバージョン */
	private Integer stMinAppVersion;
	/** Speedtestステータス */
	private Long stStatus;
	/** UL-AWSアクセスキーID */
	private String ulAWSAccessKeyId;
	/** UL-ACL */
	private String ulAcl;
	/** UL-キー名 */
	private String ulKeyName;
	/** UL-ポリシー */
	private String ulPolicy;
	/** UL-署名 */
	private String ulSignature;
	/** UL閾値時間 */
	private Long ulThresholdTime;
	/** UL閾値トラフィック */
	private Long ulThresholdTraffic;
	/** アップロードURL */
	private String ulUrl;

	/**
	 * Leaves every field null; nothing here fills in defaults, so each value must be set
	 * explicitly before it is read.
	 */
	public GetThroughputSettingResponse() {

	}

	/**
	 * Forwards the status to BaseResponse while leaving all seventeen setting fields null.
	 */
	public GetThroughputSettingResponse(int statusCode, String statusMessage) {
		super(statusCode, statusMessage);
	}

	public Long getDlThresholdTime() {
		return dlThresholdTime;
	}

	public Long getDlThresholdTraffic() {
		return dlThresholdTraffic;
	}

	public String getDlUrl() {
		return dlUrl;
	}

	/**
	 * Returns a Boolean rather than a boolean, so an unset flag comes back as null, and using it
	 * directly in an if condition throws NullPointerException on unboxing.
	 */
	public Boolean getManualThroughputIsRun() {
		return manualThroughputIsRun;
	}

	public Long getServerTime() {
		return serverTime;
	}

	public String getStHostName() {
		return stHostName;
	}

	public Boolean getStLicenseEnabled() {
		return stLicenseEnabled;
	}

	/**
	 * stMinAppVersion is an Integer while the other numeric fields are Long, so comparing it with
	 * a Long through equals is false even for equal numbers; for example,
	 * Integer.valueOf(3).equals(Long.valueOf(3)) is false.
	 */
	public Integer getStMinAppVersion() {
		return stMinAppVersion;
	}

	public Long getStStatus() {
		return stStatus;
	}

	public String getUlAWSAccessKeyId() {
		return ulAWSAccessKeyId;
	}

	public String getUlAcl() {
		return ulAcl;
	}

	public String getUlKeyName() {
		return ulKeyName;
	}

	public String getUlPolicy() {
		return ulPolicy;
	}

	/**
	 * ulPolicy and ulSignature are set through separate setters with no check between them, so
	 * this object by itself does not keep the two consistent.
	 */
	public String getUlSignature() {
		return ulSignature;
	}

	public Long getUlThresholdTime() {
		return ulThresholdTime;
	}

	public Long getUlThresholdTraffic() {
		return ulThresholdTraffic;
	}

	public String getUlUrl() {
		return ulUrl;
	}

	public void setDlThresholdTime(Long dlThresholdTime) {
		this.dlThresholdTime = dlThresholdTime;
	}

	public void setDlThresholdTraffic(Long dlThresholdTraffic) {
		this.dlThresholdTraffic = dlThresholdTraffic;
	}

	public void setDlUrl(String dlUrl) {
		this.dlUrl = dlUrl;
	}

	public void setManualThroughputIsRun(Boolean manualThroughputIsRun) {
		this.manualThroughputIsRun = manualThroughputIsRun;
	}

	public void setServerTime(Long serverTime) {
		this.serverTime = serverTime;
	}

	public void setStHostName(String stHostName) {
		this.stHostName = stHostName;
	}

	public void setStLicenseEnabled(Boolean stLicenseEnabled) {
		this.stLicenseEnabled = stLicenseEnabled;
	}

	public void setStMinAppVersion(Integer stMinAppVersion) {
		this.stMinAppVersion = stMinAppVersion;
	}

	public void setStStatus(Long stStatus) {
		this.stStatus = stStatus;
	}

	public void setUlAWSAccessKeyId(String ulAWSAccessKeyId) {
		this.ulAWSAccessKeyId = ulAWSAccessKeyId;
	}

	public void setUlAcl(String ulAcl) {
		this.ulAcl = ulAcl;
	}

	public void setUlKeyName(String ulKeyName) {
		this.ulKeyName = ulKeyName;
	}

	public void setUlPolicy(String ulPolicy) {
		this.ulPolicy = ulPolicy;
	}

	public void setUlSignature(String ulSignature) {
		this.ulSignature = ulSignature;
	}

	public void setUlThresholdTime(Long ulThresholdTime) {
		this.ulThresholdTime = ulThresholdTime;
	}

	public void setUlThresholdTraffic(Long ulThresholdTraffic) {
		this.ulThresholdTraffic = ulThresholdTraffic;
	}

	public void setUlUrl(String ulUrl) {
		this.ulUrl = ulUrl;
	}
}
