/*
 * Carries throughput test settings to a client. They are download and upload thresholds of time
 * and traffic, a URL for each direction, a flag for manual runs, and a set of upload form values
 * (access key id, ACL, key name, policy, signature). Every field is boxed or a string, so an unset
 * value reads as null rather than 0 or false. Nothing is validated or computed: the class only
 * stores what a caller sets and returns it through the getters, alongside the result code and
 * message forwarded to BaseResponse.
 */
package jp.co.ixvano.areainfo.server.ui.response.v1.getthroughputsetting;

import jp.co.ixvano.areainfo.server.ui.response.base.BaseResponse;

public class GetThroughputSettingResponse extends BaseResponse {

    public GetThroughputSettingResponse() {
        super();
    }

    public GetThroughputSettingResponse(int result_cd, String result_message) {
        super(result_cd, result_message);
    }


    // -------------------------------------------------
    // response parameter

    private Long dlThresholdTime;
    /**
     * The dl and ul fields mirror each other: a time threshold and a traffic threshold, both Long,
     * whose units this class does not fix.
     */
    private Long dlThresholdTraffic;
    private String dlUrl;
    /**
     * A Boolean object allows three states: true, false, or null when never set.
     */
    private Boolean manualThroughputIsRun;
    /**
     * The ul form fields are plain strings passed through unchanged. This class neither builds nor
     * checks the policy or the signature, so they must be consistent with each other before they
     * are set.
     */
    private String ulAWSAccessKeyId;
    private String ulAcl;
    private String ulKeyName;
    private String ulPolicy;
    private String ulSignature;
    private Long ulThresholdTime;
    private Long ulThresholdTraffic;
    private String ulUrl;

    public Long getDlThresholdTime() {
        return dlThresholdTime;
    }
    public Long getDlThresholdTraffic() {
        return dlThresholdTraffic;
    }
    public String getDlUrl() {
        return dlUrl;
    }
    public Boolean getManualThroughputIsRun() {
        return manualThroughputIsRun;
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
