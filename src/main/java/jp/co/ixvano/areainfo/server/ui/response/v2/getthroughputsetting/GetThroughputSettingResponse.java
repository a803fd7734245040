/*
 * Carries the settings a client needs to measure throughput and send results: download thresholds
 * and URL, S3 upload values, ST measurement switches, the server time and whether a manual run is
 * active. Every field is a nullable wrapper or String with a one-line getter and setter, so the
 * class only transports values and applies no rules of its own.
 */
package jp.co.ixvano.areainfo.server.ui.response.v2.getthroughputsetting;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;

/**
 * 測定値の送信設定と各種URL情報を取得するAPIのレスポンスクラスです。
 */
public class GetThroughputSettingResponse extends BaseResponse {
	/**
	 * ダウンロード閾値時間
	 */
	private Long dlThresholdTime;

	/**
	 * ダウンロード閾値トラフィック
	 */
	private Long dlThresholdTraffic;

	/**
	 * ダウンロードURL
	 */
	private String dlUrl;

	/**
	 * 手動スループットが実行中か否か
	 */
	private Boolean manualThroughputIsRun;

	/**
	 * サーバー日時
	 */
	private Long serverTime;

	/**
	 * STでの測定可否
	 */
	private Boolean stEnabled;

	/**
	 * ST APIのホスト名
	 */
	private String stHostName;

	/**
	 * STライセンスの測定可否
	 */
	private Boolean stLicenseEnabled;

	/**
	 * ST使用の最小アプリバージョン
	 */
	private Integer stMinAppVersion;

	/**
	 * S3アップロードに必要なAWSのaccessKeyId
	 */
	private String ulAWSAccessKeyId;

	/**
	 * S3アップロードに必要なACL
	 */
	private String ulAcl;

	/**
	 * アップロードファイル名
	 */
	private String ulKeyName;

	/**
	 * S3アップロードに必要なポリシー
	 */
	private String ulPolicy;

	/**
	 * S3アップロードに必要な電子署名
	 */
	private String ulSignature;

	/**
	 * アップロード閾値時間
	 */
	private Long ulThresholdTime;

	/**
	 * アップロード閾値トラフィック
	 */
	private Long ulThresholdTraffic;

	/**
	 * アップロードのS3バケットURL
	 */
	private String ulUrl;


	//コンストラクタ
	public GetThroughputSettingResponse() {
		super();}
	/**
	 * Passes resultCode and resultMessage to BaseResponse; every setting field stays null until
	 * its setter runs.
	 */
	public GetThroughputSettingResponse(int resultCode, String resultMessage) {
		super(resultCode, resultMessage);}

	//get
	public Long getDlThresholdTime() {
		// Threshold and time getters return a boxed Long, so a caller unboxing into long gets a
		// NullPointerException when the value was never set.
		return dlThresholdTime;}
	public Long getDlThresholdTraffic() {
		return dlThresholdTraffic;}
	public String getDlUrl() {
		return dlUrl;}
	/**
	 * manualThroughputIsRun, stEnabled and stLicenseEnabled are boxed Booleans, so an unset flag
	 * reads as null, and an if test on it throws NullPointerException.
	 */
	public Boolean getManualThroughputIsRun() {
		return manualThroughputIsRun;}
	public Long getServerTime() {
		return serverTime;}
	public Boolean getStEnabled() {
		return stEnabled;}
	public String getStHostName() {
		return stHostName;}
	public Boolean getStLicenseEnabled() {
		return stLicenseEnabled;}
	/**
	 * stMinAppVersion has no range check; comparing it with an app version is left to the caller.
	 */
	public Integer getStMinAppVersion() {
		return stMinAppVersion;}
	/**
	 * The upload getters return the stored Strings unchanged; nothing here builds, encodes or
	 * signs a value.
	 */
	public String getUlAWSAccessKeyId() {
		return ulAWSAccessKeyId;}
	public String getUlAcl() {
		return ulAcl;}
	public String getUlKeyName() {
		return ulKeyName;}
	public String getUlPolicy() {
		return ulPolicy;}
	public String getUlSignature() {
		return ulSignature;}
	public Long getUlThresholdTime() {
		return ulThresholdTime;}
	public Long getUlThresholdTraffic() {
		return ulThresholdTraffic;}
	public String getUlUrl() {
		return ulUrl;}

	//set
	public void setDlThresholdTime(Long dlThresholdTime) {
		this.dlThresholdTime = dlThresholdTime;}
	public void setDlThresholdTraffic(Long dlThresholdTraffic) {
		this.dlThresholdTraffic = dlThresholdTraffic;}
	public void setDlUrl(String dlUrl) {
		this.dlUrl = dlUrl;}
	public void setManualThroughputIsRun(Boolean manualThroughputIsRun) {
		this.manualThroughputIsRun = manualThroughputIsRun;}
	/**
	 * serverTime takes any Long; its unit and epoch are fixed by whoever sets it, not by this
	 * class.
	 */
	public void setServerTime(Long serverTime) {
		this.serverTime = serverTime;}
	public void setStEnabled(Boolean stEnabled) {
		this.stEnabled = stEnabled;}
	public void setStHostName(String stHostName) {
		this.stHostName = stHostName;}
	public void setStLicenseEnabled(Boolean stLicenseEnabled) {
		this.stLicenseEnabled = stLicenseEnabled;}
	public void setStMinAppVersion(Integer stMinAppVersion) {
		this.stMinAppVersion = stMinAppVersion;}
	/**
	 * Each upload setter stores one value only; setting the policy does not update the signature
	 * or any other upload field.
	 */
	public void setUlAWSAccessKeyId(String ulAWSAccessKeyId) {
		this.ulAWSAccessKeyId = ulAWSAccessKeyId;}
	public void setUlAcl(String ulAcl) {
		this.ulAcl = ulAcl;}
	public void setUlKeyName(String ulKeyName) {
		this.ulKeyName = ulKeyName;}
	public void setUlPolicy(String ulPolicy) {
		this.ulPolicy = ulPolicy;}
	public void setUlSignature(String ulSignature) {
		this.ulSignature = ulSignature;}
	public void setUlThresholdTime(Long ulThresholdTime) {
		this.ulThresholdTime = ulThresholdTime;}
	public void setUlThresholdTraffic(Long ulThresholdTraffic) {
		this.ulThresholdTraffic = ulThresholdTraffic;}
	public void setUlUrl(String ulUrl) {
		this.ulUrl = ulUrl;}

}
