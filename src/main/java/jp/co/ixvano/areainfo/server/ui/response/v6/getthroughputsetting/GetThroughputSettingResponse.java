/*
 * Holds a flat set of values: scalar fields under dl and ul prefixes, a parallel group under st,
 * two runs of meter scale steps, and two lists of UrlInfo entries. The second constructor hands an
 * error code and message to BaseResponse. Each field is a boxed type with no initializer and is
 * reached only through a plain getter and setter pair. A field therefore reads null until its
 * setter runs, and calls may come in any order. No method here checks, converts or derives a
 * value.
 */
package jp.co.ixvano.areainfo.server.ui.response.v6.getthroughputsetting;

import java.util.List;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;
import jp.co.ixvano.areainfo.server.ui.response.v4.getthroughputsetting.UrlInfo;

/**
 * Holds only state. Neither constructor touches the fields declared here, so an error response
 * built with the two-argument constructor leaves every one of them null unless they are set
 * afterwards.
 */
public class GetThroughputSettingResponse extends BaseResponse {
	/**
	 * Null until setApnName runs; an empty string and null stay distinct values here.
	 */
	private String apnName;
	/**
	 * Being a boxed Boolean, it has three states: true, false, and null when never set. Unboxing
	 * it into a boolean throws NullPointerException on null.
	 */
	private Boolean dlMeterIsFling;
	/**
	 * The dl meter scales run from index 0 to 8, nine fields, while the ul group below stops at 6,
	 * seven fields. Code that walks both groups needs a separate bound for each.
	 */
	private Long dlMeterScale0;
	private Long dlMeterScale1;
	private Long dlMeterScale2;
	private Long dlMeterScale3;
	private Long dlMeterScale4;
	private Long dlMeterScale5;
	private Long dlMeterScale6;
	private Long dlMeterScale7;
	private Long dlMeterScale8;
	/**
	 * Session counts are Integer while the matching threshold values are Long. Nothing here
	 * enforces a range, so zero or negative values pass through unchanged.
	 */
	private Integer dlSessionCount;
	private Long dlThresholdTime;
	private Long dlThresholdTraffic;
	/**
	 * Uses the UrlInfo type from the v4 package, so a change to that class also changes what this
	 * response carries.
	 */
	private List<UrlInfo> dlUrlInfo;
	/**
	 * The warm-up time and traffic values sit beside the plain threshold pair of the same group.
	 * They are stored independently, with no check tying one to the other.
	 */
	private Long dlWarmUpThresholdTime;
	private Long dlWarmUpThresholdTraffic;
	/**
	 * Another three-state Boolean, null when its setter is never called.
	 */
	private Boolean manualThroughputIsRun;
	private Long serverTime;
	/**
	 * The st block repeats the threshold, warm-up and session fields of the dl and ul groups and
	 * adds max, status and a license flag. Each of these is set on its own.
	 */
	private Long stDlMax;
	private Integer stDlSessionCount;
	private Long stDlThresholdTime;
	private Long stDlThresholdTraffic;
	private Long stDlWarmUpThresholdTime;
	private Long stDlWarmUpThresholdTraffic;
	private Boolean stLicenseEnabled;
	/**
	 * Kept as a raw Long; nothing in this class maps it to named states.
	 */
	private Long stStatus;
	private Long stUlMax;
	private Integer stUlSessionCount;
	private Long stUlThresholdTime;
	private Long stUlThresholdTraffic;
	private Long stUlWarmUpThresholdTime;
	private Long stUlWarmUpThresholdTraffic;
	private Boolean ulMeterIsFling;
	/**
	 * Second run of meter scales, indices 0 through 6.
	 */
	private Long ulMeterScale0;
	private Long ulMeterScale1;
	private Long ulMeterScale2;
	private Long ulMeterScale3;
	private Long ulMeterScale4;
	private Long ulMeterScale5;
	private Long ulMeterScale6;
	private Integer ulSessionCount;
	private Long ulThresholdTime;
	private Long ulThresholdTraffic;
	/**
	 * Like dlUrlInfo, this stays null rather than an empty list when never set.
	 */
	private List<UrlInfo> ulUrlInfo;
	private Long ulWarmUpThresholdTime;
	private Long ulWarmUpThresholdTraffic;

	/**
	 * Delegates to the no-argument BaseResponse constructor, leaving every field here to be filled
	 * in through setters.
	 */
	public GetThroughputSettingResponse() {
		super();
	}

	/**
	 * Passes errorCode and errorMessage straight to BaseResponse; no field of this class gets a
	 * default value.
	 */
	public GetThroughputSettingResponse(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}

	public String getApnName() {
		return apnName;
	}

	public Boolean getDlMeterIsFling() {
		return dlMeterIsFling;
	}

	public Long getDlMeterScale0() {
		return dlMeterScale0;
	}

	public Long getDlMeterScale1() {
		return dlMeterScale1;
	}

	public Long getDlMeterScale2() {
		return dlMeterScale2;
	}

	public Long getDlMeterScale3() {
		return dlMeterScale3;
	}

	public Long getDlMeterScale4() {
		return dlMeterScale4;
	}

	public Long getDlMeterScale5() {
		return dlMeterScale5;
	}

	public Long getDlMeterScale6() {
		return dlMeterScale6;
	}

	public Long getDlMeterScale7() {
		return dlMeterScale7;
	}

	public Long getDlMeterScale8() {
		return dlMeterScale8;
	}

	public Integer getDlSessionCount() {
		return dlSessionCount;
	}

	public Long getDlThresholdTime() {
		return dlThresholdTime;
	}

	public Long getDlThresholdTraffic() {
		return dlThresholdTraffic;
	}

	/**
	 * Returns the held list reference itself, not a copy, so a caller that adds or removes entries
	 * changes this response's contents.
	 */
	public List<UrlInfo> getDlUrlInfo() {
		return dlUrlInfo;
	}

	public Long getDlWarmUpThresholdTime() {
		return dlWarmUpThresholdTime;
	}

	public Long getDlWarmUpThresholdTraffic() {
		return dlWarmUpThresholdTraffic;
	}

	/**
	 * May return null, so Boolean.TRUE.equals is a way to test it without risking a
	 * NullPointerException from unboxing.
	 */
	public Boolean getManualThroughputIsRun() {
		return manualThroughputIsRun;
	}

	public Long getServerTime() {
		return serverTime;
	}

	public Long getStDlMax() {
		return stDlMax;
	}

	public Integer getStDlSessionCount() {
		return stDlSessionCount;
	}

	public Long getStDlThresholdTime() {
		return stDlThresholdTime;
	}

	public Long getStDlThresholdTraffic() {
		return stDlThresholdTraffic;
	}

	public Long getStDlWarmUpThresholdTime() {
		return stDlWarmUpThresholdTime;
	}

	public Long getStDlWarmUpThresholdTraffic() {
		return stDlWarmUpThresholdTraffic;
	}

	public Boolean getStLicenseEnabled() {
		return stLicenseEnabled;
	}

	/**
	 * Returns the stored Long as is, or null when unset.
	 */
	public Long getStStatus() {
		return stStatus;
	}

	public Long getStUlMax() {
		return stUlMax;
	}

	public Integer getStUlSessionCount() {
		return stUlSessionCount;
	}

	public Long getStUlThresholdTime() {
		return stUlThresholdTime;
	}

	public Long getStUlThresholdTraffic() {
		return stUlThresholdTraffic;
	}

	public Long getStUlWarmUpThresholdTime() {
		return stUlWarmUpThresholdTime;
	}

	public Long getStUlWarmUpThresholdTraffic() {
		return stUlWarmUpThresholdTraffic;
	}

	public Boolean getUlMeterIsFling() {
		return ulMeterIsFling;
	}

	public Long getUlMeterScale0() {
		return ulMeterScale0;
	}

	public Long getUlMeterScale1() {
		return ulMeterScale1;
	}

	public Long getUlMeterScale2() {
		return ulMeterScale2;
	}

	public Long getUlMeterScale3() {
		return ulMeterScale3;
	}

	public Long getUlMeterScale4() {
		return ulMeterScale4;
	}

	public Long getUlMeterScale5() {
		return ulMeterScale5;
	}

	public Long getUlMeterScale6() {
		return ulMeterScale6;
	}

	public Integer getUlSessionCount() {
		return ulSessionCount;
	}

	public Long getUlThresholdTime() {
		return ulThresholdTime;
	}

	public Long getUlThresholdTraffic() {
		return ulThresholdTraffic;
	}

	/**
	 * Same reference behaviour as getDlUrlInfo: the returned list is the one held here and may be
	 * null.
	 */
	public List<UrlInfo> getUlUrlInfo() {
		return ulUrlInfo;
	}

	public Long getUlWarmUpThresholdTime() {
		return ulWarmUpThresholdTime;
	}

	public Long getUlWarmUpThresholdTraffic() {
		return ulWarmUpThresholdTraffic;
	}

	/**
	 * Assigns without trimming or validation; passing null clears a value set earlier.
	 */
	public void setApnName(String apnName) {
		this.apnName = apnName;
	}

	public void setDlMeterIsFling(Boolean dlMeterIsFling) {
		this.dlMeterIsFling = dlMeterIsFling;
	}

	/**
	 * Each scale setter is independent; setting index 3 does not require indices 0 to 2 to be set
	 * first.
	 */
	public void setDlMeterScale0(Long dlMeterScale0) {
		this.dlMeterScale0 = dlMeterScale0;
	}

	public void setDlMeterScale1(Long dlMeterScale1) {
		this.dlMeterScale1 = dlMeterScale1;
	}

	public void setDlMeterScale2(Long dlMeterScale2) {
		this.dlMeterScale2 = dlMeterScale2;
	}

	public void setDlMeterScale3(Long dlMeterScale3) {
		this.dlMeterScale3 = dlMeterScale3;
	}

	public void setDlMeterScale4(Long dlMeterScale4) {
		this.dlMeterScale4 = dlMeterScale4;
	}

	public void setDlMeterScale5(Long dlMeterScale5) {
		this.dlMeterScale5 = dlMeterScale5;
	}

	public void setDlMeterScale6(Long dlMeterScale6) {
		this.dlMeterScale6 = dlMeterScale6;
	}

	public void setDlMeterScale7(Long dlMeterScale7) {
		this.dlMeterScale7 = dlMeterScale7;
	}

	public void setDlMeterScale8(Long dlMeterScale8) {
		this.dlMeterScale8 = dlMeterScale8;
	}

	public void setDlSessionCount(Integer dlSessionCount) {
		this.dlSessionCount = dlSessionCount;
	}

	public void setDlThresholdTime(Long dlThresholdTime) {
		this.dlThresholdTime = dlThresholdTime;
	}

	public void setDlThresholdTraffic(Long dlThresholdTraffic) {
		this.dlThresholdTraffic = dlThresholdTraffic;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up in
	 * this response.
	 */
	public void setDlUrlInfo(List<UrlInfo> dlUrlInfo) {
		this.dlUrlInfo = dlUrlInfo;
	}

	public void setDlWarmUpThresholdTime(Long dlWarmUpThresholdTime) {
		this.dlWarmUpThresholdTime = dlWarmUpThresholdTime;
	}

	public void setDlWarmUpThresholdTraffic(Long dlWarmUpThresholdTraffic) {
		this.dlWarmUpThresholdTraffic = dlWarmUpThresholdTraffic;
	}

	public void setManualThroughputIsRun(Boolean manualThroughputIsRun) {
		this.manualThroughputIsRun = manualThroughputIsRun;
	}

	/**
	 * Stores whatever value the caller gives; this class reads no clock itself.
	 */
	public void setServerTime(Long serverTime) {
		this.serverTime = serverTime;
	}

	public void setStDlMax(Long stDlMax) {
		this.stDlMax = stDlMax;
	}

	public void setStDlSessionCount(Integer stDlSessionCount) {
		this.stDlSessionCount = stDlSessionCount;
	}

	public void setStDlThresholdTime(Long stDlThresholdTime) {
		this.stDlThresholdTime = stDlThresholdTime;
	}

	public void setStDlThresholdTraffic(Long stDlThresholdTraffic) {
		this.stDlThresholdTraffic = stDlThresholdTraffic;
	}

	public void setStDlWarmUpThresholdTime(Long stDlWarmUpThresholdTime) {
		this.stDlWarmUpThresholdTime = stDlWarmUpThresholdTime;
	}

	public void setStDlWarmUpThresholdTraffic(Long stDlWarmUpThresholdTraffic) {
		this.stDlWarmUpThresholdTraffic = stDlWarmUpThresholdTraffic;
	}

	public void setStLicenseEnabled(Boolean stLicenseEnabled) {
		this.stLicenseEnabled = stLicenseEnabled;
	}

	/**
	 * Accepts any Long, including null.
	 */
	public void setStStatus(Long stStatus) {
		this.stStatus = stStatus;
	}

	public void setStUlMax(Long stUlMax) {
		this.stUlMax = stUlMax;
	}

	public void setStUlSessionCount(Integer stUlSessionCount) {
		this.stUlSessionCount = stUlSessionCount;
	}

	public void setStUlThresholdTime(Long stUlThresholdTime) {
		this.stUlThresholdTime = stUlThresholdTime;
	}

	public void setStUlThresholdTraffic(Long stUlThresholdTraffic) {
		this.stUlThresholdTraffic = stUlThresholdTraffic;
	}

	public void setStUlWarmUpThresholdTime(Long stUlWarmUpThresholdTime) {
		this.stUlWarmUpThresholdTime = stUlWarmUpThresholdTime;
	}

	public void setStUlWarmUpThresholdTraffic(Long stUlWarmUpThresholdTraffic) {
		this.stUlWarmUpThresholdTraffic = stUlWarmUpThresholdTraffic;
	}

	public void setUlMeterIsFling(Boolean ulMeterIsFling) {
		this.ulMeterIsFling = ulMeterIsFling;
	}

	/**
	 * The ul scale setters end at setUlMeterScale6, with no ul counterpart for index 7 or 8.
	 */
	public void setUlMeterScale0(Long ulMeterScale0) {
		this.ulMeterScale0 = ulMeterScale0;
	}

	public void setUlMeterScale1(Long ulMeterScale1) {
		this.ulMeterScale1 = ulMeterScale1;
	}

	public void setUlMeterScale2(Long ulMeterScale2) {
		this.ulMeterScale2 = ulMeterScale2;
	}

	public void setUlMeterScale3(Long ulMeterScale3) {
		this.ulMeterScale3 = ulMeterScale3;
	}

	public void setUlMeterScale4(Long ulMeterScale4) {
		this.ulMeterScale4 = ulMeterScale4;
	}

	public void setUlMeterScale5(Long ulMeterScale5) {
		this.ulMeterScale5 = ulMeterScale5;
	}

	public void setUlMeterScale6(Long ulMeterScale6) {
		this.ulMeterScale6 = ulMeterScale6;
	}

	public void setUlSessionCount(Integer ulSessionCount) {
		this.ulSessionCount = ulSessionCount;
	}

	public void setUlThresholdTime(Long ulThresholdTime) {
		this.ulThresholdTime = ulThresholdTime;
	}

	public void setUlThresholdTraffic(Long ulThresholdTraffic) {
		this.ulThresholdTraffic = ulThresholdTraffic;
	}

	/**
	 * Stores the reference as is, like setDlUrlInfo; null and an empty list are kept distinct.
	 */
	public void setUlUrlInfo(List<UrlInfo> ulUrlInfo) {
		this.ulUrlInfo = ulUrlInfo;
	}

	public void setUlWarmUpThresholdTime(Long ulWarmUpThresholdTime) {
		this.ulWarmUpThresholdTime = ulWarmUpThresholdTime;
	}

	/**
	 * Like every setter here, it overwrites any earlier value outright with no merge.
	 */
	public void setUlWarmUpThresholdTraffic(Long ulWarmUpThresholdTraffic) {
		this.ulWarmUpThresholdTraffic = ulWarmUpThresholdTraffic;
	}
}
